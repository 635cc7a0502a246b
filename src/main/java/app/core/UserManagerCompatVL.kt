package app.core

import android.os.Build
import android.os.UserHandle
import android.os.UserManager

/** Quiet mode of a profile can be requested (Android 9). */
val quietModeSupported = Build.VERSION.SDK_INT >= 28

/** Each profile reports its own quiet mode (Android 7). */
val perProfileQuietState = Build.VERSION.SDK_INT >= 24

/** A switch that leaves quiet mode alone unless this user is a managed profile; off. */
var managedOnlyQuietMode = false

/**
 * UserManager's quiet-mode request, as UserProfiles calls it.
 */
object UserManagerCompatVL {
    /**
     * requestQuietModeEnabled exists from API 28, the level quietModeSupported checks; its result
     * says whether the request was made.
     */
    @JvmStatic
    fun applyQuietModeFor(userManager: UserManager, quiet: Boolean, handle: UserHandle): Boolean =
        userManager.requestQuietModeEnabled(quiet, handle)
}
