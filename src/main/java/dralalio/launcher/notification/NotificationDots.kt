package dralalio.launcher.notification

import android.media.session.MediaController
import android.view.View
import app.core.NotificationItem
import core.FilterRequest
import core.LauncherItem
import core.NotificationHelper
import core.NotificationKey
import core.SwitchItem

/**
 * The notification dots of the launcher's items, and the notification access they rest on.
 */
interface NotificationDots {
  /**
   * A callback is told of every notification and state change; MediaSessionTracker adds itself
   * when it is made.
   */
  fun addCallback(cb: Callback)
  /**
   * Takes null, unlike addCallback.
   */
  fun removeCallback(cb: Callback?)
  /**
   * Takes null.
   */
  fun setListener(listener: Listener?)
  fun getSummaryFor(item: LauncherItem): NotificationItem?
  fun getNotificationRecord(key: NotificationKey?): NotificationRecord?
  fun findSimilarNotification(notification: NotificationItem): NotificationItem?
  fun filterNotifications(filter: FilterRequest, queryText: CharSequence): Boolean
  /**
   * Called by the listener for each media session token that it does not follow yet.
   */
  fun attachMediaController(mediaController: MediaController): Boolean
  /**
   * MediaSessionTracker calls this for a swiped media row.
   */
  fun dismissNotification(notification: NotificationItem): Boolean
  fun launchNotificationAction(key: NotificationKey?)
  fun getNotificationHelper(): NotificationHelper?
  fun loadDotsEnabled(): Boolean
  fun isDotsEnabled(): Boolean
  /**
   * The switch item is passed along with the new value.
   */
  fun setDotsEnabled(item: SwitchItem, enabled: Boolean)
  fun areBadgesEnabled(): Boolean
  fun isListenerEnabledInSettings(): Boolean
  fun isListenerReady(): Boolean
  fun isListenerAvailable(): Boolean
  fun isSetupComplete(): Boolean
  fun openNotificationSettings(view: View?)
  fun openListenerSettings()

  /** Told of every notification and state change, and asked to filter. */
  interface Callback {
    // post is true for a new post and false for a removal, which may leave the record empty.
    fun onNotificationUpdated(key: NotificationKey, record: NotificationRecord, post: Boolean)
    fun onStateChanged(event: NotificationState.StateEvent)
    fun onFilter(filter: FilterRequest, queryText: CharSequence): Boolean
  }

  /** Told when the dots change or are switched on or off. */
  interface Listener {
    fun onDotsChanged()
    fun onDotsRefreshed()
  }
}
