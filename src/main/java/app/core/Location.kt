package app.core

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogApi
import dralalio.launcher.dialog.TimeoutDialogContent
import dralalio.launcher.ui.BaseActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/** A place, as its latitude and longitude. */
data class LocationEvent(@JvmField val latitude: Float, @JvmField val longitude: Float) {
    /**
     * Narrowed to Float, which keeps about 7 significant digits: under a metre at typical
     * latitudes.
     */
    constructor(location: Location) : this(location.latitude.toFloat(), location.longitude.toFloat())
}

/** An address in one line: its first address line, or its place and country. */
fun formatAddress(address: Address): String? =
    address.getAddressLine(0) ?: listOfNotNull(address.locality, address.countryName).joinToString(", ").ifEmpty { null }

/**
 * The device's location, from the platform's location service, and the address at a location,
 * from the platform's geocoder.
 */
class LocationSource(private val context: Context) {
    /**
     * Looked up on each use. The !! throws if the service is unavailable.
     */
    private val manager get() = context.getSystemService(LocationManager::class.java)!!
    private var request: CancellationSignal? = null

    /** The newest location that any enabled provider knows. */
    fun requestLastLocation(activityRef: WeakReference<BaseActivity>): Location? =
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    /** A fresh fix from the network provider; none when it can't be had. */
    suspend fun requestLocation(): Location? = suspendCancellableCoroutine { cont ->
        val signal = CancellationSignal().also { request = it }
        // When the coroutine is cancelled, the platform request is cancelled too, so the platform
        // stops looking once the caller gives up.
        cont.invokeOnCancellation { signal.cancel() }
        try {
            // Uses the network provider only and needs API 30 for getCurrentLocation. The callback
            // runs on the main thread with null when no fix is found.
            manager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, signal, context.mainExecutor) { cont.resume(it) }
        } catch (e: SecurityException) {
            // Without location permission the call throws. The caller then gets null, the same as
            // when no fix is found.
            cont.resume(null)
        }
    }

    /** Cancels the fix requested last. */
    fun cancel() {
        // Only the last request's signal is kept. An earlier request can no longer be cancelled
        // here.
        request?.cancel()
    }

    /**
     * The geocoder call blocks on the network, so run it off the main thread. An IO failure and no
     * match both give a CustomAddress with a null address.
     */
    fun resolveAddress(location: LocationEvent): CustomAddress {
        val addresses = try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(location.latitude.toDouble(), location.longitude.toDouble(), 1)
        } catch (e: java.io.IOException) {
            null
        }
        return CustomAddress(location, addresses?.firstOrNull())
    }
}

/** Takes a flag's values, as a flow collector. */
interface FlagSource : FlowCollector<Boolean>

/** A flag that keeps the value emitted to it last. */
class StateFlag(initial: Boolean) : FlagSource {
    /**
     * A StateFlow drops a value equal to the current one, so collectors see only changes.
     */
    val value = MutableStateFlow(initial)

    override suspend fun emit(value: Boolean) {
        // Never suspends; it only sets the state.
        this.value.value = value
    }
}

/**
 * Whether the weather's location follows the device, and the address found for it last. A
 * tracking request that asks to be validated is withdrawn when no address is found.
 */
class LocationRepository {
    /** The tracking flag. */
    val state: StateFlow<StateFlag> = MutableStateFlow(StateFlag(false))
    var lastResult: CustomAddress? = null
        private set
    /**
     * Set by the latest requestTracking; a later call replaces it.
     */
    private var validate = false

    suspend fun requestTracking(shouldValidate: Boolean) {
        validate = shouldValidate
        state.value.emit(true)
    }

    suspend fun updateLocationResult(result: CustomAddress?) {
        lastResult = result
        // Only a null result withdraws tracking, and only when the request asked to be validated.
        // A found address leaves tracking on.
        if (validate && result == null) state.value.emit(false)
    }
}

/** Whether the launcher gives haptic feedback, and when a dialog shows its result. */
class FeedbackSettings(private val prefs: SharedPreferences) {
    /**
     * Both settings are on when their key is unset.
     */
    val vibrationEnabled get() = prefs.getBoolean("dralalio.launcher.key.VIBRATION_ENABLED", true)
    val hapticOnShow get() = prefs.getBoolean("dralalio.launcher.key.HAPTIC_ON_SHOW", true)
}

/**
 * Shows the weather's location: first, while LocationLoader looks it up, its animation and then
 * the address or coordinates; then, shown again, the address found with a button that closes it.
 */
fun showLocationDialog(settings: SettingsHolder) {
    val activity = settings.dialogHost.activity
    val source = settings.locationSource
    // The two-argument handler cancels the location fix requested last.
    val state = JobState(SupervisorJob(), { _, _ -> source.cancel() }, source, settings.locationRepository, FeedbackSettings(settings.prefs))
    // Only coarse location is checked. The loader is told whether it is held; nothing is requested
    // here.
    val hasPermission = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    // A weak reference, so the loader doesn't keep the activity alive.
    val loader = LocationLoader(state, WeakReference(activity), hasPermission, false)
    settings.dialogManager.show(TimeoutDialogContent(settings.payload, { api: DialogApi ->
        api.setTitle(R.string.weather_location)
        api.addLayout(DialogLayout(R.layout.dialog_location), null, false, false, null, dialogStep { loader(this, items) })
    }, { api: DialogApi ->
        api.setTitle(R.string.weather_location)
        // Read when the second content is built, so it holds whatever the loader stored last.
        val result = settings.locationRepository.lastResult
        // The address comes first, then the coordinates, then the generic error text when nothing
        // was found.
        api.setText(result?.address?.let(::formatAddress) ?: result?.formatCoordinates() ?: activity.getText(R.string.error_unknown))
        api.addButton(R.string.button_okay, 0, true, false, true, null)
    }), true, null)
}
