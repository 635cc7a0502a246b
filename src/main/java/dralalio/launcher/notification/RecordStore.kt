package dralalio.launcher.notification

import app.core.NotificationItem
import core.NotificationKey

/**
 * The posted notifications of each app, in post order: an update of a notification is kept beside
 * the earlier post of its key until the key is removed.
 */
class RecordStore : LinkedHashMap<NotificationKey, NotificationRecord>() {

  private var changeListener: NotificationListener.Listener? = null

  fun setChangeListener(listener: NotificationListener.Listener?) {
    changeListener = listener
  }

  fun getRecord(key: NotificationKey?): NotificationRecord? = get(key)

  fun post(item: NotificationItem) {
    val record = getOrPut(item.owner) { NotificationRecord() }
    // A post equal to one already kept is not added again, but the listener is still told.
    if (record.items.none { it.isSameAs(item) }) record.items.add(item)
    changeListener?.notifyNotificationUpdated(item.owner, record, true)
  }

  fun remove(owner: NotificationKey, key: String) {
    val record = get(owner) ?: return
    record.items.removeAll { it.key == key }
    // An app with no items left loses its record; the listener still gets that emptied record,
    // with post false.
    if (record.items.isEmpty()) remove(owner)
    changeListener?.notifyNotificationUpdated(owner, record, false)
  }
}

/** One app's notifications; its summary, the first of them in sort order, makes its dot. */
class NotificationRecord {
  val items = ArrayList<NotificationItem>()

  val summary: NotificationItem?
    get() = items.minOrNull()
}
