package dralalio.launcher.notification

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSession
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.core.Action
import app.core.NotificationDetails
import app.core.NotificationItem
import app.core.NotificationOwner
import core.NotificationKey

/**
 * The launcher's notification listener, declared in the manifest: once the user grants access the
 * system binds it, and it keeps the posted notifications by app for the dots and the lists.
 */
class NotificationListener : NotificationListenerService() {

  val records = RecordStore()
  val state = NotificationState()

  /** Dismisses heads-up items; nothing here posts them, so none is set. */
  var groupHelper: GroupHelper? = null

  override fun onListenerConnected() {
    // Set first, so callers reach this listener while the notifications below are being loaded.
    instance = this
    val ranking = currentRanking
    // Notifications posted before binding are loaded with a single ranking snapshot; nothing is
    // loaded when the list is null.
    activeNotifications?.forEach { post(it, ranking) }
    // Nothing is connected while no dots manager is set.
    dotsManager?.connect()
  }

  override fun onListenerDisconnected() {
    // Clears the field only while it still points here, so a listener that connected later is
    // kept.
    if (instance === this) instance = null
  }

  override fun onDestroy() {
    // Destroy clears the instance as well, in case no disconnect came first.
    onListenerDisconnected()
    super.onDestroy()
  }

  override fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: RankingMap?) {
    post(sbn, rankingMap)
  }

  override fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap?) {
    // Removes every kept post of that key from the app's record.
    records.remove(NotificationOwner(sbn.packageName, sbn.user), sbn.key)
  }

  private fun post(sbn: StatusBarNotification, rankingMap: RankingMap?) {
    // The ranking is kept only when the map holds one for this key; otherwise it is null.
    val ranking = Ranking().takeIf { rankingMap?.getRanking(sbn.key, it) == true }
    val actions = sbn.notification.actions.orEmpty().map { Action(this, it) }
    val item = NotificationItem(this, sbn, NotificationDetails.from(sbn, ranking), actions, false)
    records.post(item)
    // A media notification hands its session to the dots manager, which follows its state.
    @Suppress("DEPRECATION")
    val token = item.extras.getParcelable<MediaSession.Token>(Notification.EXTRA_MEDIA_SESSION)
    // A session whose token is already followed gets no second controller, so a repeated post of
    // one media notification attaches only once.
    if (token != null && state.mediaControllers.none { it.sessionToken == token }) {
      dotsManager?.attachMediaController(MediaController(this, token))
    }
  }

  /** Sends the loaded notifications to the dots manager once it is attached. */
  fun markConnected() {
    // Nothing is sent while no dots manager is attached.
    dotsManager?.onNotificationsLoaded(records)
  }

  /** The summary of the item's group, posted by the same app. */
  fun findSummaryFor(item: NotificationItem): NotificationItem? =
    records.getRecord(item.owner)?.items?.firstOrNull { it.groupFlag && it.groupKey == item.groupKey }

  /** Drops the item here when the system could not cancel it. */
  fun dismissLocally(item: NotificationItem, reason: Int?) {
    records.remove(item.owner, item.key)
  }

  /** Opens the content of the app's top notification. */
  fun launchAction(key: NotificationKey?) {
    // Nothing happens when there is no record, no summary or no content intent.
    records.getRecord(key)?.summary?.notification?.contentIntent?.send()
  }

  /** What the dots manager is told by the listener, its records and its state. */
  interface Listener {
    fun connect()
    fun onNotificationsLoaded(store: RecordStore)
    fun notifyNotificationUpdated(key: NotificationKey, record: NotificationRecord, post: Boolean)
    fun onStateChanged(event: NotificationState.StateEvent)
  }

  /** Dismisses a heads-up item instead of cancelling it. */
  fun interface GroupHelper {
    fun dismiss(item: NotificationItem, snooze: Boolean)
  }

  companion object {
    @JvmField
    @Volatile
    var instance: NotificationListener? = null

    @JvmField
    @Volatile
    var dotsManager: NotificationDotsManager? = null

    /** Asks the system to bind the listener again, after access was granted. */
    @JvmStatic
    fun requestRebind(context: Context) {
      // The component must name this class, since the system binds the listener declared for it.
      NotificationListenerService.requestRebind(ComponentName(context, NotificationListener::class.java))
    }
  }
}
