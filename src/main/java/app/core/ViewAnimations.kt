package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

// No icon stands for the user here; callers read it and go on.
@JvmField
val user: AppIcon? = null

/** Options that open an activity revealed from the view's bounds; none without a laid-out view. */
fun makeLaunchOptions(view: View?): Bundle? {
    // A view of zero width or height has not been laid out and has no bounds to reveal from.
    if (view == null || view.width == 0 || view.height == 0) return null
    // Reveals from the view's whole rectangle, starting at its top-left corner.
    return ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.width, view.height).toBundle()
}

/** Options that open an activity with a fade, when no view can give its bounds. */
fun makeDefaultLaunchOptions(context: Context): Bundle? =
    ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()

/** The interpolation of the launcher's view animations. */
@JvmField
val defaultAnimation: Animation = Animation(DecelerateInterpolator())

/** Fades the view into sight; the result completes when the fade ends. */
fun View.fadeIn(duration: Long = 200L): Deferred<kotlin.Unit> = animateAlpha(this, 1f, duration)

/** Fades the view out of sight; the result completes when the fade ends. */
fun View.fadeOut(duration: Long = 200L): Deferred<kotlin.Unit> = animateAlpha(this, 0f, duration)

/** Fades the view away, in behind what takes its place. */
fun fadeAway(view: View, duration: Long = 200L): Deferred<kotlin.Unit> = view.fadeOut(duration)

/** Fades the view out from behind, into sight. */
fun fadeIntoSight(view: View, duration: Long = 200L): Deferred<kotlin.Unit> = view.fadeIn(duration)

private fun animateAlpha(view: View, alpha: Float, duration: Long): Deferred<kotlin.Unit> {
    // Completed by the end action below, so callers can await the fade.
    val done = CompletableDeferred<kotlin.Unit>()
    // The fade runs from the view's current alpha, so a half-faded view still takes the full
    // duration.
    view.animate().alpha(alpha).setDuration(duration).setInterpolator(defaultAnimation.interpolator)
        .withEndAction { done.complete(kotlin.Unit) }.start()
    return done
}

/** Waits until the animator ends. */
suspend fun Animator.awaitEnd() = suspendCancellableCoroutine<kotlin.Unit> { cont ->
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // onAnimationEnd also follows a cancel, so a cancelled animator resumes the waiter
            // too.
            cont.resume(kotlin.Unit)
        }
    })
    // Cancelling the waiting coroutine cancels the animator as well.
    cont.invokeOnCancellation { cancel() }
}
