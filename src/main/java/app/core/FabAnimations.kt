package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation

// The pieces of the floating button's flip (FabAnimationCoroutine.kt).

/** The button's turn from one angle to the other. */
suspend fun animateFab(fab: FloatingActionButton, from: Float, to: Float) {
    // Suspends for the 400 ms turn until the animator ends.
    ObjectAnimator.ofFloat(fab, View.ROTATION, from, to).apply { duration = 400 }.also { it.start() }.awaitEnd()
    // Set back to 0 afterward, so a turn from 0 to 180 leaves the button upright, not upside down.
    fab.rotation = 0f
}

/** Plays a raw sound resource; a sound that can't be played is left out. */
fun MediaPlayer.playRaw(resources: Resources, resId: Int) {
    try {
        // use closes the descriptor right after setDataSource, which MediaPlayer allows once that
        // call returns.
        resources.openRawResourceFd(resId).use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        prepare()
        start()
    } catch (e: IOException) {
        ErrorHandler.report(e)
    }
}

/** Stops the sound that plays for the view. */
fun MediaPlayer.stopRaw(view: View) {
    // stop only while playing; reset returns the player to idle so that playRaw can set a source
    // again.
    if (isPlaying) stop()
    reset()
}

/** Stores the value that the button chose. */
fun SharedPreferences.updatePreferences(fab: View, units: Int, prefs: PreferenceStore) {
    // apply writes to disk in the background and returns at once.
    edit().putInt(KEY_WEATHER_UNITS, units).apply()
}

/** At the end of the first half of the flip, the button takes its new icon. */
class ChangeDrawableListener(private val cont: CancellableContinuation<Unit>, private val fab: FloatingActionButton, private val icon: Drawable) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The icon is set before resuming, so the second half starts with it.
        fab.setImageDrawable(icon)
        // Skips a continuation already cancelled or resumed, since resuming one twice throws.
        if (cont.isActive) cont.resumeWith(Result.success(Unit.INSTANCE))
    }
}

/** At the end of the second half of the flip, the button stands as before. */
class ResetListener(private val cont: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (cont.isActive) cont.resumeWith(Result.success(Unit.INSTANCE))
    }
}
