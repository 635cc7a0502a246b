package app.core

import android.content.SharedPreferences
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.R
import dralalio.launcher.dialog.AbstractTimedDialog
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.ui.BaseActivity
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/** A point of a forecast: its time, temperature in degrees Celsius and condition. */
data class WeatherForecastItem(val time: Long, val temperature: Float, val condition: String)

/** A weather alert, in force until its end time. */
data class WeatherAlert(val title: String, val endTime: Long)

/** The hourly and daily points of a forecast. */
data class Forecast(val hourly: List<WeatherForecastItem>, val daily: List<WeatherForecastItem>)

/** A forecast received, with its alerts. */
class ForecastData(val forecast: Forecast, private val alerts: List<WeatherAlert>) {
    /** The alerts still in force; prepared, only those that are not yet shown (all, here). */
    fun getAlerts(prepared: Boolean, currentTimeMillis: Long) = alerts.filter { it.endTime > currentTimeMillis }
}

/** What the weather dialog shows, as ForecastWidgetPresenter builds it. */
data class ForecastState(
    val currentTimeMillis: Long,
    val latestForecastStartTime: Long,
    val alerts: List<WeatherAlert>,
    val hourlyItems: List<WeatherForecastItem>,
    val dailyItems: List<WeatherForecastItem>,
)

/**
 * The weather: the forecast received last, which the weather's updates hand in, and who is told
 * when it changes. A refresh request is kept for the next update to answer.
 */
class ForecastSource {
    /**
     * There is only one listener slot. Setting it replaces any earlier callback.
     */
    var callback: Callback? = null
    var state: ForecastData? = null
        private set
    /**
     * 0 until a refresh is asked for. Otherwise it holds the request time for the next update to
     * read.
     */
    var refreshRequestedAt = 0L
        private set

    fun requestRefresh(force: Boolean, currentTimeMillis: Long) {
        // Without force, a refresh is recorded only while no forecast has arrived yet. An unforced
        // call after that leaves the earlier time.
        if (force || state == null) refreshRequestedAt = currentTimeMillis
    }

    fun update(data: ForecastData) {
        // The state is set before the callback runs, so the callback reads the new data.
        state = data
        callback?.onDataChanged()
    }

    interface Callback {
        fun onDataChanged()

        /** The callback stops listening. */
        fun onDetach() {}
    }
}

/** Fetches the forecast's daily points for the weather's updates. */
class Scheduler(private val source: ForecastSource) {
    /**
     * This runs on the CPU dispatcher. With no forecast yet it returns an empty list. A count
     * above the size returns all points, and a negative count throws IllegalArgumentException.
     */
    suspend fun fetchDailyItems(count: Int): List<WeatherForecastItem> =
        withContext(Defaults.cpuDispatcher) { source.state?.forecast?.daily.orEmpty().take(count) }
}

/** How the weather shows: its temperatures in Celsius (unit 0) or Fahrenheit (unit 1). */
class ForecastConfig(private val prefs: SharedPreferences) {
    /**
     * Read from the preferences on every call, so a change shows at the next format. Any value but
     * 1 means Celsius.
     */
    val unit get() = prefs.getInt(KEY_WEATHER_UNITS, 0)

    /**
     * For example, 21.5 shows as 22°C, or with unit 1 as 71°F (21.5 × 9 / 5 + 32 = 70.7, rounded).
     */
    fun formatTemperature(celsius: Float) =
        if (unit == 1) "${(celsius * 9 / 5 + 32).roundToInt()}°F" else "${celsius.roundToInt()}°C"
}

/** Options of a forecast widget that its presenter takes and keeps none of. */
class ForecastOptions

object CalendarUtils {
    /** Sets the calendar to the start of its day. */
    @JvmStatic
    fun clearTime(calendar: Calendar) {
        // HOUR_OF_DAY, not HOUR, so an afternoon time also goes to midnight rather than noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}

/**
 * The weather dialog: the forecast's alerts, today's hourly points and the daily points, rebuilt
 * at each clock tick and when the forecast changes. Its button flips between the temperature units.
 */
class ForecastDialog(
    host: DialogHost,
    presenter: ForecastWidgetPresenter,
    payload: AbstractTimedDialog.DialogPayload,
    private val config: ForecastConfig,
    private val clock: TimeTickSource,
    private val errorHandler: ErrorHandler,
) : AbstractTimedDialog<ForecastWidgetPresenter>(host, presenter, payload), ForecastSource.Callback, TimeTickSource.TimeListener {
    /**
     * Inflated without a parent, so the layout params on the XML root are not applied.
     */
    val frame = LayoutInflater.from(view).inflate(R.layout.dialog_frame, null) as DialogView
    val content: LinearLayout = frame.findViewById(R.id.dialog_content)
    val rows = LinearLayout(view).apply { orientation = LinearLayout.VERTICAL }
    val unitsButton = FloatingActionButton(view)

    /**
     * The rows are filled before the presenter callback and clock listener are set, so the first
     * updates find them built. The frame goes to the host last, complete.
     */
    init {
        content.addView(rows)
        content.addView(unitsButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        unitsButton.setImageResource(unitIcon(config.unit))
        unitsButton.setOnClickListener { flipUnits() }
        frame.findViewById<android.view.View>(R.id.dismiss_view).setOnClickListener { host.dismiss(this) }
        showForecast()
        presenter.callback = this
        clock.addListener(this)
        host.prepare(this, frame)
    }

    fun showForecast() {
        // Rebuilt from scratch each time, so repeated ticks and updates don't pile up rows.
        rows.removeAllViews()
        addRow(view.getString(R.string.weather_forecast))
        // With no forecast state, the title is followed by one unavailable row and nothing else.
        val state = dialog.forecastState ?: return addRow(view.getString(R.string.weather_unavailable))
        state.alerts.forEach { addRow(it.title) }
        state.hourlyItems.forEach { addRow(row(DateFormat.getTimeFormat(view).format(it.time), it)) }
        // "EEE" gives the abbreviated weekday, such as Mon, in the device's locale.
        state.dailyItems.forEach { addRow(row(DateFormat.format("EEE", it.time), it)) }
    }

    private fun row(time: CharSequence, item: WeatherForecastItem) = "$time  ${config.formatTemperature(item.temperature)}  ${item.condition}"

    private fun addRow(text: CharSequence) {
        rows.addView(TextView(view).apply { this.text = text })
    }

    private fun unitIcon(unit: Int) = if (unit == 1) R.drawable.ic_temperature_fahrenheit else R.drawable.ic_temperature_celsius

    /** The button flips over to the other unit, which the forecast then shows. */
    private fun flipUnits() {
        // 1 - 0 = 1 and 1 - 1 = 0, so the two units swap.
        val unit = 1 - config.unit
        // Launched on the main dispatcher because the animation touches views.
        scope.launch(Dispatchers.Main) {
            animateFab(unitsButton, unit, get(), get(), 0f, 360f, ViewSettings(::showForecast), view.getDrawable(unitIcon(unit))!!)
        }
    }

    override fun onDataChanged() = showForecast()

    override fun onTick(time: Long) {
        // The presenter rebuilds its state for the new time before the redraw reads it.
        dialog.rebuildForecast()
        showForecast()
    }

    override fun scheduleDismiss() {
        // After dismissal is scheduled, neither clock ticks nor presenter updates redraw the
        // closing dialog.
        super.scheduleDismiss()
        clock.removeListener(this)
        dialog.onDetach()
    }

    /**
     * Resolves T from the global Koin container. It throws if nothing is bound for T.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)
}

/**
 * Shows the weather dialog over the activity. The weather's updates poll while the weather is on,
 * which needs Pro.
 */
fun showForecastDialog(activity: BaseActivity) {
    val prefs = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
    val layout = KoinJavaComponent.get<DialogLayout>(DialogLayout::class.java)
    val manager = KoinJavaComponent.get<DialogManager>(DialogManager::class.java)
    // The weather counts as on only with both the preference and Pro. If either is missing, the
    // presenter gets false.
    val presenter = ForecastWidgetPresenter(
        KoinJavaComponent.get(Scheduler::class.java), ForecastConfig(prefs), KoinJavaComponent.get(ForecastSource::class.java),
        prefs.getBoolean(KEY_WEATHER_ENABLED, false) && layout.isPro, ForecastOptions(), ObjectWrapper.wrap(activity), manager.payload,
        layout, KoinJavaComponent.get(ClockFormatter::class.java), ErrorHandler(),
    )
    manager.show(presenter, true, null)
}

/**
 * Stores 0 for Celsius and 1 for Fahrenheit.
 */
const val KEY_WEATHER_UNITS = "dralalio.launcher.key.WEATHER_UNITS"
