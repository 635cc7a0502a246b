/*
 * Plays a button sequence in one coroutine scope: a start sound and a preference update run beside
 * a first animation and are cancelled once it returns, then a stop-sound job, a settle to
 * rotationX 0, a pause and a two-part flip follow in fixed order, with one MediaPlayer shared by
 * the sound jobs.
 */
package app.core

import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import dralalio.launcher.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun animateFab(fab: FloatingActionButton, units: Int, prefs: PreferenceStore, sharedPrefs: SharedPreferences, from: Float, to: Float, notify: ViewSettings, iconDrawable: Drawable) {
    coroutineScope {
        val mediaPlayer = MediaPlayer()
        // The player is released when the scope ends, after all its jobs, so stopRaw never works
        // on a released player, and a cancelled scope releases it too.
        coroutineContext.job.invokeOnCompletion { mediaPlayer.release() }

        // Start sound
        val job = launch {
            val resources = fab.resources
            withContext(Dispatchers.Default) {
                mediaPlayer.playRaw(resources, R.raw.cf_start)
            }
        }
        // Start change preferences
        val prefsJob = launch {
            sharedPrefs.updatePreferences(fab, units, prefs)
        }

        // Start animation
        animateFab(fab, from, to)
        // Both jobs are cut off, not awaited, as soon as the animation returns, even if the
        // preference update is unfinished.
        prefsJob.cancel()
        job.cancel()

        val stopJob = launch {
            withContext(Dispatchers.Default) {
                mediaPlayer.stopRaw(fab)
            }
        }

        // Change view
        notify.finish()

        val settleAnimator = ObjectAnimator.ofFloat(fab, View.ROTATION_X, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 50
        }
        settleAnimator.start()
        // check throws IllegalStateException if start() did not mark the animator started, and
        // awaitEnd is skipped once it is no longer running.
        check(settleAnimator.isStarted)
        if (settleAnimator.isRunning) {
            settleAnimator.awaitEnd()
        }
        // The 50 ms settle, this 800 ms pause and the two 80 ms halves below total 1010 ms after
        // finish().
        delay(800)
        // The coroutine stays suspended until the listener resumes the continuation, and
        // cancelling the scope cancels the animator.
        suspendCancellableCoroutine<Unit> { cont ->
            val animator = ObjectAnimator.ofFloat(fab, View.ROTATION_X, 0f, 90f).apply {
                interpolator = LinearInterpolator()
                duration = 80
                addListener(ChangeDrawableListener(cont, fab, iconDrawable))
            }
            animator.start()
            cont.invokeOnCancellation { animator.cancel() }
        }
        // Starting at -90 brings the button back edge-on from the other side to end flat at 0.
        suspendCancellableCoroutine<Unit> { cont ->
            val animator = ObjectAnimator.ofFloat(fab, View.ROTATION_X, -90f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 80
                addListener(ResetListener(cont))
            }
            animator.start()
            cont.invokeOnCancellation { animator.cancel() }
        }
        stopJob.join()
    }
}
