package app.core

import dralalio.launcher.dialog.AbstractTimedDialog
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.notification.NotificationDots
import dralalio.launcher.notification.NotificationListener as NotificationService
import dralalio.launcher.notification.NotificationRecord
import dralalio.launcher.notification.NotificationState
import core.FilterRequest
import core.NotificationKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One app's notifications as the dialog of its group lists them, followed in the listener's
 * records while the dialog shows.
 */
class NotificationGroupState(
  val key: NotificationKey,
  private val payload: AbstractTimedDialog.DialogPayload,
  private val dots: NotificationDots,
) : DialogModel(), NotificationDots.Callback, KoinComponent {

  /** The group's notifications, in post order; a repost of a key is an entry of its own. */
  var items: List<NotificationItem> = emptyList()
    private set
  /**
   * The same list seen as entries, with no copy made.
   */
  val entries: List<NotificationEntry> get() = items
  /**
   * The latest post time wins; null when the group has no notifications.
   */
  val lastNotification: NotificationEntry? get() = items.maxByOrNull { it.statusBarNotification.postTime }
  val selection = Selection()
  var listener: Listener? = null

  init {
    backStackGroupTag = key
    // Loaded before the callback is registered, so the first update arrives after items is set.
    load()
    // Removed only in onDismiss; until then every notification update reaches this state.
    dots.addCallback(this)
  }

  private fun load() {
    // Empty when the listener service is not running or has no record for the key. toList copies
    // the record's items.
    items = NotificationService.instance?.records?.getRecord(key)?.items?.toList().orEmpty()
  }

  private fun reload() {
    load()
    // Calls the listener on whatever thread reload runs on; update moves that call to the main
    // thread.
    listener?.reloadItems()
  }

  /** Reads the group's notifications again and has the dialog rebuild its rows, on the main thread. */
  suspend fun update() = withContext(Dispatchers.Main) { reload() }

  override suspend fun createPresenter(host: DialogHost): AbstractTimedDialog<out DialogModel> {
    // One ClockFormatter instance fills both clock arguments.
    val clock = get<ClockFormatter>()
    return NotificationListScreen(host, this, payload, get(), clock, get(), clock, get(), get())
  }

  override fun onDismiss() {
    dots.removeCallback(this)
  }

  override fun onNotificationUpdated(key: NotificationKey, record: NotificationRecord, post: Boolean) {
    // Updates for other groups are ignored.
    if (key == this.key) reload()
  }

  override fun onStateChanged(event: NotificationState.StateEvent) {
  }

  /**
   * Never takes a filter.
   */
  override fun onFilter(filter: FilterRequest, queryText: CharSequence) = false

  /** What the group's dialog is told. */
  interface Listener {
    fun markRead(item: NotificationItem)
    fun refreshAfterDelay(item: NotificationItem)
    fun reloadItems()
  }

  companion object : KoinComponent {
    /** Opens the list of the item's group, from the item: its app's notifications. */
    @JvmStatic
    fun show(item: NotificationItem) {
      // Set before the dialog is created, so the list's rows take this item's look.
      get<NotificationGroup>().openedItem = item
      val manager = get<DialogManager>()
      // The group is the item's owner, which covers all of its app's notifications.
      manager.show(NotificationGroupState(item.owner, manager.payload, get()), false, null)
    }
  }
}

/** The rows that a list's header action picked. */
class Selection {
  val items = LinkedHashSet<Any>()
  var mode = SelectionMode.NONE

  fun clear() = items.clear()

  fun select(item: Any, selected: Boolean) {
    // A LinkedHashSet keeps the selection order, and adding a duplicate has no effect.
    if (selected) items.add(item) else items.remove(item)
  }

  /** Rows read the selection when they are drawn again, so there is no one else to tell. */
  fun notifyChanged() {
  }
}

enum class SelectionMode { NONE, ALL }
