/*
 * Builds a forecast view state from an optional forecast source and keeps it current. Construction
 * first builds the state, then registers this presenter as the source's callback, then starts an
 * asynchronous load of daily items. Each source change rebuilds the state and is then passed on to
 * the presenter's own callback. Detaching unregisters the presenter from the source. The forecast
 * dialog is created with this presenter as its model.
 */
package app.core

import dralalio.launcher.dialog.AbstractTimedDialog
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForecastWidgetPresenter(
    private val scheduler: Scheduler,
    private val config: ForecastConfig,
    private val forecastSource: ForecastSource?,
    private val isPolling: Boolean,
    options: ForecastOptions,
    presenterScope: CoroutineScope,
    private val payload: AbstractTimedDialog.DialogPayload,
    private val layout: DialogLayout,
    private val timeTickSource: TimeTickSource,
    private val errorHandler: ErrorHandler
) : DialogModel(), ForecastSource.Callback {

    var forecastState: ForecastState? = null
        private set

    var callback: ForecastSource.Callback? = null
    var forecastItems: List<WeatherForecastItem> =
        emptyList()
        private set

    init {
        // The state is built before the presenter becomes the source's callback, so the first
        // change notice arrives after an initial state exists.
        rebuildForecast()
        if (forecastSource != null) {
            forecastSource.callback = this
        }

        presenterScope.launch {
            loadDailyItems()
        }
    }

    override suspend fun createPresenter(host: DialogHost): AbstractTimedDialog<out DialogModel> {
        return ForecastDialog(
            host,
            this,
            payload,
            config,
            timeTickSource,
            errorHandler
        )
    }

    fun rebuildForecast() {
        val now = System.currentTimeMillis()

        val source = forecastSource
        // A refresh is forced before the state is read; a missing source or a null state leaves
        // forecastState null.
        source?.requestRefresh(force = true, currentTimeMillis = now)
        val forecastData = source?.state
        if (forecastData == null) {
            this.forecastState = null
            return
        }

        // Midnight two days ahead: at 15:00 on Tuesday this is 00:00 on Thursday, so hourly points
        // cover the rest of today and all of tomorrow.
        val latestForecastStartTime = Calendar.getInstance()
            .apply {
                add(Calendar.DAY_OF_YEAR, 2)
                CalendarUtils.clearTime(this)
            }
            .timeInMillis
        val alerts =
            forecastData.getAlerts(
                prepared = false,
                currentTimeMillis = now
            )
        val forecast = forecastData.forecast

        // Hourly points strictly after now and before the start of the day after tomorrow
        val hourlyItems = forecast.hourly
            .filter { item ->
                now + 1 <= item.time && item.time < latestForecastStartTime
            }

        val dayCalendar = Calendar.getInstance().apply {
            timeInMillis = now
            CalendarUtils.clearTime(this)
        }
        val startTime = dayCalendar.timeInMillis
        // endTime is 24 hours after today's midnight, the bound used to decide whether the first
        // daily point falls on today.
        dayCalendar.add(Calendar.HOUR_OF_DAY, 24)
        val endTime = dayCalendar.timeInMillis

        // At most eight daily points are kept, counted from today's midnight onward.
        val firstDayItems = forecast.daily
            .filter { item -> item.time >= startTime }
            .take(8)
        val firstDayStartTime = firstDayItems.firstOrNull()?.time

        // Daily points are only shown when the first one falls on today
        val dailyItems = if (firstDayStartTime == null || firstDayStartTime >= endTime) {
            emptyList()
        } else {
            firstDayItems
        }

        this.forecastState = ForecastState(
            currentTimeMillis = now,
            latestForecastStartTime = latestForecastStartTime,
            alerts = alerts,
            hourlyItems = hourlyItems,
            dailyItems = dailyItems
        )
    }

    override fun onDataChanged() {
        rebuildForecast()
        callback?.onDataChanged()
    }

    override fun onDetach() {
        val source = forecastSource
        // The callback is cleared only while it still points here, so a listener registered later
        // is left in place.
        if (source != null && source.callback == this) {
            source.callback = null
        }
    }

    suspend fun loadDailyItems() {
        // When not polling the list is empty; otherwise a compact layout requests 30 items and any
        // other layout requests 3.
        forecastItems = if (!isPolling) {
            emptyList()
        } else {
            scheduler.fetchDailyItems(
                count = if (layout.isCompact) 30 else 3
            )
        }
    }

    companion object
}
