package app.core

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.dialog.AbstractTimedDialog
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.dialog.DialogPrefs
import dralalio.launcher.notification.NotificationDots
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What the home-widget settings read and change: the preferences, the home screen's layout, the
 * custom widget, the device, media and promotions, and the dialogs that its items open. The home
 * screen makes it with its event bus, which takes the items that the home screen acts on.
 */
class SettingsHolder(@JvmField val context: Context, @JvmField val eventBus: EventBus) : KoinComponent {
    /**
     * Each field resolves from Koin when the holder is made, so making it throws if any binding is
     * missing.
     */
    @JvmField val prefs: SharedPreferences = get()
    @JvmField val layout: DialogLayout = get()
    @JvmField val widgetDatabase: WidgetDatabase = get()
    @JvmField val deviceInfo = DeviceInfo(context)
    @JvmField val mediaControls = MediaControls(get())
    @JvmField val promos = Promos(context)
    @JvmField val dialogManager: DialogManager = get()
    @JvmField val dialogHost: DialogHost = get()
    @JvmField val payload: AbstractTimedDialog.DialogPayload = get()
    @JvmField val repository: AppRepository = get()
    @JvmField val navigationHost: NavigationHost = get()
    @JvmField val dialogTheme: DialogTheme = get()
    @JvmField val locationSource: LocationSource = get()
    @JvmField val locationRepository: LocationRepository = get()

    /** Shows the home-widget settings sheet; editing, as while the home screen is edited. */
    fun show(editing: Boolean) {
        dialogManager.show(DialogPrefs(context, payload, HomeWidgetPreferences(this, editing)), true, null)
    }
}

/** Tells what kind of device the launcher runs on. */
class DeviceInfo(private val context: Context) {
    /**
     * 600dp is the cut-off. A 600 × 960 dp screen counts as a tablet, a 411 × 891 dp one does not.
     */
    fun isTablet() = context.resources.configuration.smallestScreenWidthDp >= 600
}

/** The media player needs the launcher's notification access, through which it finds the media sessions. */
class MediaControls(@JvmField val dots: NotificationDots) {
    /**
     * True only while the listener is enabled in the system's settings.
     */
    fun isMediaAvailable() = dots.isListenerEnabledInSettings()
}

/** The launcher's promotions of Pro. */
class Promos(private val context: Context) {
    fun promo(inSettings: Boolean, side: PanelSide) =
        DialogColor.PromoItem(context.getString(R.string.pro_promo_title), context.getString(R.string.pro_promo_summary))
}

/** Where a panel or promotion shows. */
enum class PanelSide { BOTTOM_HSI }

// The click handlers of the home-widget settings. A switch's gets the new state; Pro-only switches
// change nothing while the launcher is not Pro.

class WeatherPrefClick(private val settings: SettingsHolder) : (View, Boolean) -> kotlin.Unit {
    override fun invoke(view: View, checked: Boolean) {
        // Returns before writing, so without Pro the stored value stays as it was.
        if (!settings.layout.isPro) return
        settings.prefs.edit().putBoolean(KEY_WEATHER_ENABLED, checked).apply()
        // The weather follows the device's location, which turning it on looks up.
        if (checked) {
            showLocationDialog(settings)
        } else {
            // Turning it off launches the reset as a coroutine. The click returns before the reset
            // ends.
            ObjectWrapper.wrap(settings.dialogHost.activity).launch { FlagReset(settings.locationRepository).reset() }
        }
    }
}

class ClockPrefClick(private val settings: SettingsHolder) : (View, Boolean) -> kotlin.Unit {
    override fun invoke(view: View, checked: Boolean) {
        // Not gated on Pro, unlike the weather and battery switches.
        settings.prefs.edit().putBoolean("dralalio.launcher.key.SHOW_CLOCK", checked).apply()
    }
}

class BatteryPrefClick(private val settings: SettingsHolder) : (View, Boolean) -> kotlin.Unit {
    override fun invoke(view: View, checked: Boolean) {
        // Ignored without Pro, leaving the stored value unchanged.
        if (settings.layout.isPro) settings.prefs.edit().putBoolean("dralalio.launcher.key.SHOW_BATTERY", checked).apply()
    }
}

/** Without notification access the media player can't show: the switch opens that setting instead. */
class MediaPlayerPrefClick(private val available: Boolean, private val settings: SettingsHolder, private val prefItem: DialogPrefs.PrefItem) : (View, Boolean) -> kotlin.Unit {
    override fun invoke(view: View, checked: Boolean) {
        // available is fixed when the handler is made. Access granted later counts only for a
        // handler made after it.
        if (available) {
            settings.prefs.edit().putBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", checked).apply()
        } else {
            // checked is not stored here. The setting opens instead, and the saved value stays.
            settings.mediaControls.dots.openListenerSettings()
        }
    }
}

class CalendarPrefClick(private val settings: SettingsHolder) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        val key = "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED"
        // Toggles the stored value. An unset key counts as false, so the first click turns it on.
        settings.prefs.edit().putBoolean(key, !settings.prefs.getBoolean(key, false)).apply()
    }
}

class CustomWidgetClick(private val widget: CustomWidget?, private val settings: SettingsHolder, private val editing: Boolean) : (View) -> kotlin.Unit {
    /**
     * Only a non-null widget gets the picker's keep item.
     */
    override fun invoke(view: View) = showIconPicker(settings, widget)
}

class MoveHomeWidgetClick(private val settings: SettingsHolder, private val editing: Boolean) : (View) -> kotlin.Unit {
    /**
     * The home screen does the move itself once the event reaches it through the bus.
     */
    override fun invoke(view: View) = settings.eventBus.post(UiEvent.MOVE_HOME_WIDGET)
}

class FavoritesEditClick(private val settings: SettingsHolder) : (View) -> kotlin.Unit {
    override fun invoke(view: View) = settings.eventBus.post(UiEvent.EDIT_FAVORITES)
}

class SettingsButtonClick(private val settings: SettingsHolder, private val prefItem: DialogPrefs.PrefItem) : (View) -> kotlin.Unit {
    override fun invoke(view: View) = settings.eventBus.post(UiEvent.OPEN_SETTINGS)
}

/** On a tablet the home widget shows the clock: the item tells so. */
class ClockDisabledClick(private val prefItem: DialogPrefs.PrefItem) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        Toast.makeText(prefItem.context, R.string.pref_show_clock_summary_disabled_by_widget, Toast.LENGTH_SHORT).show()
    }
}

/**
 * showForecastDialog also reads this, and ANDs it with Pro.
 */
const val KEY_WEATHER_ENABLED = "dralalio.launcher.key.WEATHER_ENABLED"

/** The promotion of Pro: it buys Pro from the app store. */
class NiagaraProClick(private val promo: DialogColor.PromoItem) : (View) -> kotlin.Unit, KoinComponent {
    override fun invoke(view: View) {
        // Always buys the yearly product, whichever promotion was shown.
        get<Billing>().refresher.purchase(AppStore.PRO_YEARLY)
    }
}
