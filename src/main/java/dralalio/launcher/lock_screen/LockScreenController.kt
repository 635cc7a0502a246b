package dralalio.launcher.lock_screen

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.core.BackgroundRunner
import app.core.LaunchedJob
import app.core.ObjectsUtils

/**
 * The lock-screen action: its preference, turning it on (AccessibilitySettingsLauncher) and off
 * (LockScreenDisabler) on the main thread, and locking the screen through the connected
 * LockScreenService. A singleton of the container.
 */
class LockScreenController(@JvmField val context: Context, @JvmField val settings: SharedPreferences) {

    /** Set when the action is on but could not lock, because the service was not connected. */
    @JvmField
    var needsReset = false

    private val scope = ObjectsUtils.newScope()

    fun isLockScreenActionEnabled(): Boolean = settings.getBoolean(KEY_ENABLED, false)

    /** Clears the failed state; turning the action on again does this before it opens the settings. */
    fun resetLockScreen() {
        needsReset = false
    }

    /** Turns the action on or off; view is the tapped view that the settings screen opens from. */
    fun setLockScreenActionEnabled(enabled: Boolean, view: View?): LaunchedJob {
        // Both actions take the controller and the view; the cast lets either one run through the
        // same launch.
        val action = if (enabled) AccessibilitySettingsLauncher(this, null) else LockScreenDisabler(this, null)
        @Suppress("UNCHECKED_CAST")
        val block = action as suspend (Any?, View?) -> Any?
        return BackgroundRunner.launch(scope, null, { block(this, view); app.core.Unit.INSTANCE }, 3)
    }

    /** Locks the screen while the action is on and the service is connected. */
    fun lockScreen(): Boolean {
        // A disabled action returns false without setting needsReset; only a missing service sets
        // it.
        if (!isLockScreenActionEnabled()) return false
        val service = LockScreenService.instance?.get()
        if (service == null) {
            // The action is on but has no service to lock through; needsReset keeps that failure
            // until resetLockScreen clears it.
            needsReset = true
            return false
        }
        // The result is whether the system performed the lock action.
        return service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
    }

    companion object {
        /**
         * The preference key; changing it loses the value users already stored under it.
         */
        const val KEY_ENABLED = "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED"
    }
}
