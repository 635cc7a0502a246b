/*
 * Finds the device location, resolves it to an address and shows it in a dialog's header once a
 * loading animation ends. The location comes from jobState.locationSource; jobState.tracker is
 * notified before resolution and gets the result after. The view must contain animation_view and
 * header_text_view, and the dialog must hold TimeoutDialogContent for the final dismiss.
 */
package app.core

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.dialog.PinRequestDialog
import dralalio.launcher.dialog.TimeoutDialogContent
import dralalio.launcher.ui.BaseActivity
import dralalio.launcher.util.SwitchCaseException
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LocationLoader(private val jobState: JobState, private val activityRef: WeakReference<BaseActivity>, private val hasLocationPermission: Boolean, private val trackingOnly: Boolean) {

    suspend operator fun invoke(dialogWrapper: PinRequestDialog, view: View) {
        val loadingView: LottieAnimationView = view.findViewById(R.id.animation_view)
        val addressTextView: TextView = view.findViewById(R.id.header_text_view)

        // With permission, the last known location is read through activityRef; otherwise a fresh
        // request is made.
        val location = if (hasLocationPermission) {
            jobState.locationSource.requestLastLocation(activityRef)
        } else {
            // Without permission and with haptics flagged off, the call stops here and no view
            // changes.
            if (!FeatureFlags.isHapticEnabled) {
                throw SwitchCaseException(false)
            }
            jobState.locationSource.requestLocation()
        }

        val addressResult = if (location != null) {
            // trackingOnly decides whether this tracking request validates.
            jobState.tracker.requestTracking(shouldValidate = trackingOnly)
            // Resolution runs on Dispatchers.Default, and the result is passed back to the
            // tracker.
            val addressResult = withContext(Dispatchers.Default) {
                jobState.locationSource.resolveAddress(LocationEvent(location))
            }
            jobState.tracker.updateLocationResult(addressResult)
            addressResult
        } else {
            null
        }

        // Prefer a formatted address, fall back to the raw coordinates
        val addressString = addressResult?.address
            ?.let { formatAddress(it) }
            ?: addressResult?.formatCoordinates()

        // Keeps the spinner up at least 600 ms and waits for the fade-out before hiding it.
        delay(600)
        fadeAway(loadingView).await()
        loadingView.visibility = View.GONE
        loadingView.cancelAnimation()
        // A null location leaves the result null, so the text falls back to
        // R.string.error_unknown.
        addressTextView.text = addressString ?: dialogWrapper.context.getText(R.string.error_unknown)

        if (jobState.settings.vibrationEnabled && jobState.settings.hapticOnShow && FeatureFlags.isHapticEnabled) {
            // CONFIRM marks a resolved address and REJECT a missing one.
            val feedbackConstant = if (addressResult != null) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.REJECT
            addressTextView.performHapticFeedback(feedbackConstant)
        }

        fadeIntoSight(addressTextView, 300L)
            .await()
        // The address stays visible for 2 s before the dialog is swapped.
        delay(2000L)
        (dialogWrapper.dialog as TimeoutDialogContent).dismiss()
        dialogWrapper.showDialog()
    }
}
