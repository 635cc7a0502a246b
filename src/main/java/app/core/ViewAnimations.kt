package app.core

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View

// No icon stands for the user here; callers read it and go on.
@JvmField
val user: AppIcon? = null

/** Options that open an activity revealed from the view's bounds; none without a laid-out view. */
fun makeLaunchOptions(view: View?): Bundle? {
    if (view == null || view.width == 0 || view.height == 0) return null
    return ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.width, view.height).toBundle()
}

/** Options that open an activity with a fade, when no view can give its bounds. */
fun makeDefaultLaunchOptions(context: Context): Bundle? =
    ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
