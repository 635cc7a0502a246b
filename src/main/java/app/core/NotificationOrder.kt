package app.core

// How a group's notification list orders its entries.

/** Sorts a list in place, as Kotlin's sortWith. */
object ItemSorter {
  @JvmStatic
  fun <T> sort(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}

/** Group summaries first, then by sort key, then as NotificationItem orders. */
class ItemComparator : Comparator<NotificationEntry> {
  override fun compare(first: NotificationEntry, second: NotificationEntry) = first.item.compareInGroup(second.item)
}

/**
 * Where items sort: a menu item's priority and its order's flags; and the order that a list's
 * entries take on screen, which other orders leave as they are.
 */
class ItemOrder @JvmOverloads constructor(
  @JvmField val priority: Int,
  @JvmField val flags: Int,
  val comparator: Comparator<NotificationEntry> = Comparator { _, _ -> 0 },
) {
  // The default comparator counts every pair as equal, so a stable sort leaves such a list as it
  // is. ORDER sorts by post time.
  companion object {
    /** Oldest post first, as a conversation reads. */
    @JvmField
    val ORDER = ItemOrder(0, 0, compareBy { it.item.statusBarNotification.postTime })
  }
}

/** Sorts entries in an order, and adds rows to a list. */
object ListSorter {
  /**
   * Reversing the comparator keeps ties in place, since the sort is stable either way.
   */
  @JvmStatic
  fun sort(list: MutableList<NotificationEntry>, order: ItemOrder, descending: Boolean) =
    list.sortWith(if (descending) order.comparator.reversed() else order.comparator)

  /**
   * Appends the rows; anything already in items stays.
   */
  @JvmStatic
  fun addAll(rows: List<Any>, items: MutableList<Any>) = items.addAll(rows)
}

/** When each group was last read, by its key. */
object NotificationStore {
  val readTimes = HashMap<Any?, Long>()

  /** Marks the group read up to the item, or up to now without one. */
  @JvmStatic
  fun markRead(key: Any?, item: NotificationItem?) {
    // Uses the item's post time, so marking read from an older item moves the read time back.
    readTimes[key] = item?.statusBarNotification?.postTime ?: System.currentTimeMillis()
  }
}
