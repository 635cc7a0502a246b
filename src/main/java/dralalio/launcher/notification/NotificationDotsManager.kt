/*
 * Links the launcher's notification dots to a NotificationListener service, which it reaches
 * through that service's static instance, and keeps a dots-enabled flag mirrored from a
 * SharedPreferences boolean. The constructor reads that boolean, registers with the theme registry
 * and for preference changes, and asks for a listener rebind when setup is not yet settled.
 * connect() attaches this object to the listener's record store and state and replays any pending
 * state event. After that, a loaded record store or a toggle of the dots preference pushes every
 * stored record to the registered callbacks. The other methods cancel notifications, attach media
 * controllers and open system settings screens, and report failures through ErrorHandler.
 */
package dralalio.launcher.notification

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.session.MediaController
import android.provider.Settings
import android.view.View
import app.core.AppEntry
import core.CollectionUtils
import core.DotsHost
import app.core.ErrorHandler
import app.core.FeatureFlags
import core.FilterRequest
import app.core.IntentUtils
import app.core.makeDefaultLaunchOptions
import app.core.makeLaunchOptions
import core.LauncherItem
import core.ListenerUtils
import core.MediaSessionCallback
import core.NotificationHelper
import app.core.NotificationItem
import core.NotificationKey
import app.core.PreferenceUtils
import core.SwitchItem
import app.core.ThemeConfig
import app.core.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationDotsManager(
  private val context: Context,
  private val preferences: SharedPreferences,
  themeConfig: ThemeConfig,
  private val scope: CoroutineScope,
) : NotificationListener.Listener, SharedPreferences.OnSharedPreferenceChangeListener,
  DotsHost, NotificationDots {

  /**
   * State events, record updates and filter requests go to each callback in the order they were
   * added; add does not check for duplicates, so a callback added twice is called twice.
   */
  private val callbacks = ArrayList<NotificationDots.Callback>()
  private var listener: NotificationDots.Listener? = null
  /**
   * While this is false, getNotificationRecord returns null, so getSummaryFor and
   * findSimilarNotification also return null.
   */
  private var dotsEnabled = false
  /**
   * This is set true when the record store loads; otherwise it is recomputed from isSetupSettled
   * in init and when the dots preference changes.
   */
  private var setupDone = false

  init {
    // This must come before isSetupSettled, which reads dotsEnabled.
    dotsEnabled = loadDotsEnabled()
    themeConfig.registry.register(this)
    preferences.registerOnSharedPreferenceChangeListener(this)
    val settled = isSetupSettled()
    setupDone = settled
    // A rebind is requested only when no listener instance exists, dots are on and listener access
    // is granted in settings.
    if (!settled) {
      scope.launch {
        NotificationListener.requestRebind(context)
      }
    }
  }

  override fun onStateChanged(event: NotificationState.StateEvent) {
    callbacks.forEach { it.onStateChanged(event) }
  }

  /**
   * Clears the same three links that connect sets, so the listener stops sending record changes
   * and state events here.
   */
  override fun unbindListener() {
    NotificationListener.dotsManager = null
    val listener = NotificationListener.instance
    listener?.records?.setChangeListener(null)
    listener?.state?.dotsManager = null
  }

  override fun notifyNotificationUpdated(key: NotificationKey, record: NotificationRecord, post: Boolean) {
    callbacks.forEach { it.onNotificationUpdated(key, record, post) }
  }

  override fun getNotificationHelper(): NotificationHelper? {
    val listener = NotificationListener.instance
    return listener?.let { NotificationHelper(context, it) }
  }

  override fun onNotificationsLoaded(store: RecordStore) {
    // Marks setup done before the snapshot goes out, so callbacks and the listener that run during
    // it see isSetupComplete as true whenever nothing else blocks.
    setupDone = true
    dispatchSnapshot(store)
    listener?.onDotsChanged()
  }

  override fun connect() {
    NotificationListener.dotsManager = this
    val listener = NotificationListener.instance
    if (listener != null) {
      listener.records.setChangeListener(this)
      val state = listener.state
      state.dotsManager = this
      // A state event that arrived while no manager was attached is replayed once here; the flag
      // is then cleared so a later connect does not send it again.
      if (state.pendingRefresh) {
        onStateChanged(state.pendingState)
        state.pendingRefresh = false
      }
      listener.markConnected()
    }
  }

  private fun dispatchSnapshot(store: RecordStore) {
    // Every record is sent with post set to true, so callbacks treat a snapshot the same as newly
    // posted notifications.
    for ((key, record) in store) {
      callbacks.forEach { it.onNotificationUpdated(key, record, true) }
    }
  }

  override fun getSummaryFor(item: LauncherItem): NotificationItem? {
    if (item !is AppEntry) return null
    // Only AppEntry items can have a summary, and its importance must be above 1; a summary with
    // importance 1 gives null.
    return getNotificationRecord(item.notificationKey)?.summary?.takeIf { it.importance > 1 }
  }

  override fun filterNotifications(filter: FilterRequest, queryText: CharSequence): Boolean {
    // Stops at the first callback that returns true; returns false when there are no callbacks or
    // none of them claims the filter.
    callbacks.forEach { if (it.onFilter(filter, queryText)) {
    return true; } }
    return false
  }

  override fun attachMediaController(mediaController: MediaController): Boolean {
    val listener = NotificationListener.instance
    if (listener == null) {
      ErrorHandler.report(IllegalStateException("Listener is null"))
      return false
    }
    val state = listener.state
    // The package and the controller are added to the state before the session callback is
    // registered and the media state is announced.
    state.mediaPackages = CollectionUtils.add(state.mediaPackages, mediaController.packageName)
    state.mediaControllers = CollectionUtils.add(state.mediaControllers, mediaController)
    mediaController.registerCallback(MediaSessionCallback(state, mediaController))
    state.notifyChanged(state.mediaState)
    return true
  }

  override fun getNotificationRecord(key: NotificationKey?): NotificationRecord? {
    if (!dotsEnabled) return null
    val listener = NotificationListener.instance
    return listener?.records?.getRecord(key)
  }

  override fun loadDotsEnabled(): Boolean = preferences.getBoolean(
    "dralalio.launcher.key.NOTIFICATION_DOTS",
    false,
  )

  // True when nothing is left to wait for: the listener is connected, dots are off, or access is not granted.
  private fun isSetupSettled(): Boolean = NotificationListener.instance != null
    || !dotsEnabled || !isListenerEnabledInSettings()

  /**
   * When FeatureFlags.hasBadgingSetting is false, badges count as enabled; otherwise the secure
   * setting is read, and an unset value defaults to 1, which means on.
   */
  override fun areBadgesEnabled(): Boolean = !FeatureFlags.hasBadgingSetting || Settings.Secure.getInt(
    context.contentResolver, NOTIFICATION_BADGING, 1
  ) == 1

  override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
    // Any other preference key is ignored. The order is: reload the flag, tell the listener,
    // recompute setup, then resend every record so callbacks redraw their dots.
    if (key == "dralalio.launcher.key.NOTIFICATION_DOTS") {
      dotsEnabled = loadDotsEnabled()
      listener?.onDotsRefreshed()
      val settled = isSetupSettled()
      setupDone = settled
      if (!settled) {
        scope.launch {
          NotificationListener.requestRebind(context)
        }
      }
      NotificationListener.instance?.records?.let(::dispatchSnapshot)
    }
  }

  override fun isDotsEnabled(): Boolean = dotsEnabled

  override fun findSimilarNotification(notification: NotificationItem): NotificationItem? {
    val record = getNotificationRecord(notification.owner) ?: return null
    // Matches the same object, or an item with an equal hash and an equal key.
    return record.items.firstOrNull { it === notification || (it.hash == notification.hash && notification.key == it.key) }
  }

  override fun openNotificationSettings(view: View?) {
    val intent = Intent("android.settings.NOTIFICATION_SETTINGS").apply {
      IntentUtils.putComponentExtra(this, NOTIFICATION_BADGING)
      // A new task, as needed when starting from a non-activity context.
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
      sourceBounds = view?.let(ViewUtils::getScreenBounds)
    }
    // Launch options come from the view when it yields them, and otherwise fall back to the
    // defaults.
    val options = makeLaunchOptions(view) ?: makeDefaultLaunchOptions(context)
    try {
      context.startActivity(intent, options);
    } catch (ignored: ActivityNotFoundException) {
      ErrorHandler.showActivityNotFound(context)
    } catch (e: Exception) {
      ErrorHandler.report(context, e)
    }
  }

  override fun openListenerSettings() {
    val target = ComponentName(context, NotificationListener::class.java).flattenToString()
    val detail = FeatureFlags.detailListenerSettings
    // The detail screen receives the flattened component name through its own extra, and the
    // general list receives it through IntentUtils.
    val action = if (detail) "android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS" else "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
    val intent = Intent(action).apply {
      IntentUtils.setShowSettings(this, true)
      if (detail) {
        putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", target)
      } else {
        IntentUtils.putComponentExtra(this, target)
      }
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
      sourceBounds = null
    }
    val options = makeLaunchOptions(null) ?: makeDefaultLaunchOptions(context)
    try {
      context.startActivity(intent, options);
    } catch (ignored: ActivityNotFoundException) {
      ErrorHandler.showActivityNotFound(context)
    } catch (e: Exception) {
      ErrorHandler.report(context, e)
    }
  }

  /**
   * Reads the secure list "enabled_notification_listeners" for this service class through
   * ListenerUtils.
   */
  override fun isListenerEnabledInSettings(): Boolean = ListenerUtils.isEnabled(
    context, NotificationListener::class.java, "enabled_notification_listeners"
  )

  /**
   * Complete only after a load or a preference change recorded setupDone, and only while
   * nothing blocks, so a stale true from init is reported only once this re-check also passes.
   */
  override fun isSetupComplete(): Boolean = setupDone && isSetupSettled()

  override fun addCallback(cb: NotificationDots.Callback) {
    callbacks.add(cb)
  }

  override fun dismissNotification(notification: NotificationItem): Boolean {
    val listener = NotificationListener.instance
    if (listener == null) {
      ErrorHandler.report(IllegalStateException("Listener is null"))
      return false
    }
    // Heads-up items are dismissed through groupHelper, which does nothing when groupHelper is
    // null; all other items are cancelled through the listener.
    if (notification.isFromHeadsUp) {
      listener.groupHelper?.dismiss(notification, false)
    } else {
      try {
        // For a grouped child that is not itself a summary, the group summary is cancelled first
        // and the child after it.
        if (!notification.groupFlag && notification.groupKey != null) {
          val summary = listener.findSummaryFor(notification)
          if (summary != null) listener.cancelNotification(summary.key)
        }
        listener.cancelNotification(notification.key)
      } catch (e: Exception) {
        listener.dismissLocally(notification, null)
        ErrorHandler.report(e)
      }
    }
    return true
  }

  override fun setDotsEnabled(item: SwitchItem, enabled: Boolean) {
    // Writing the preference fires onSharedPreferenceChanged, which reloads dotsEnabled and
    // resends the records.
    PreferenceUtils.putBoolean(preferences, "dralalio.launcher.key.NOTIFICATION_DOTS", enabled)
    item.setChecked(enabled, 16L)
  }

  override fun removeCallback(cb: NotificationDots.Callback?) {
    callbacks.remove(cb)
  }

  override fun setListener(listener: NotificationDots.Listener?) {
    this.listener = listener
  }

  override fun launchNotificationAction(key: NotificationKey?) {
    // The action is launched on the scope and is skipped when no listener instance exists.
    scope.launch {
      NotificationListener.instance?.launchAction(key)
    }
  }

  /**
   * Ready needs both a running listener and granted access. Available needs only one of them: for
   * example, access granted while the service is not yet bound gives available true and ready
   * false.
   */
  override fun isListenerReady(): Boolean = NotificationListener.instance != null
    && isListenerEnabledInSettings()

  override fun isListenerAvailable(): Boolean = NotificationListener.instance != null
    || isListenerEnabledInSettings()

  companion object {
    private const val NOTIFICATION_BADGING = "notification_badging"
  }
}
