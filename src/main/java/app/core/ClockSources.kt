package app.core

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.format.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

// The clock's value sources that ClockModule builds: each value is read from the system again when
// one of its broadcasts arrives, and a change is handed to the registered observers in the scope.

abstract class ValueSource<T>(val context: Context, val scope: SourceScope, vararg actions: String) :
    BroadcastReceiver() {
    private val observers = ArrayList<SettingsSource.Observer>()
    /**
     * read runs during construction, before a subclass's own properties are set, so an
     * implementation may use only context.
     */
    var value: T = read()
        private set

    init {
        // Registered after observers and value are set, so an immediate onReceive finds both
        // ready. With no actions, as for Use24HourSource, the filter matches no broadcast.
        context.registerReceiver(this, IntentFilter().apply { actions.forEach(::addAction) })
    }

    abstract fun read(): T

    fun register(observer: SettingsSource.Observer) {
        observers += observer
    }

    override fun onReceive(context: Context, intent: Intent) = update()

    fun update() {
        val next = read()
        // An equal value is dropped, so observers hear only real changes; Boolean and DateInfo
        // compare by value.
        if (next == value) return
        value = next
        // Iterates a copy, so a register call meanwhile cannot break the loop.
        for (observer in observers.toList()) {
            // Each observer refreshes in its own coroutine, so a slow one does not hold up the
            // others.
            scope.launch {
                // awaitRefresh's return passes straight through: COROUTINE_SUSPENDED waits until
                // it resumes the continuation, and any other value ends the wait at once.
                suspendCoroutineUninterceptedOrReturn<Any?> { observer.awaitRefresh(ProjectContinuation.of(it)) }
            }
        }
    }
}

/** Whether the time shows in 24-hour format, following the system's 12/24-hour setting. */
class Use24HourSource(context: Context, scope: SourceScope) : ValueSource<Boolean>(context, scope) {
    init {
        // No action is given to the receiver, so this observer of the setting is what calls
        // update.
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.TIME_12_24), false,
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                // Runs on the main looper, as onReceive does, so update is always called from the
                // main thread.
                override fun onChange(selfChange: Boolean) = update()
            })
    }

    override fun read() = DateFormat.is24HourFormat(context)
}

/** Flips with every minute, so that each minute's tick is a change. */
class TickSource(context: Context, scope: SourceScope) :
    ValueSource<Boolean>(context, scope, Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED) {
    /**
     * Minutes since the epoch, even or odd: 90_000 ms is minute 1, so false, and 120_000 ms is
     * minute 2, so true. A time set to a minute of the same parity reads as no change.
     */
    override fun read() = System.currentTimeMillis() / 60_000 % 2 == 0L
}

/** Today's date as the clock shows it, in the current time zone. */
data class DateInfo(val text: String, val timeZone: String)

private val dateActions = arrayOf(
    Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_LOCALE_CHANGED,
)

/** The date, formatted by ICU (API level 24 and above). */
class DateSourceApi24(context: Context, scope: SourceScope) : ValueSource<DateInfo>(context, scope, *dateActions) {
    /**
     * The zone id is part of the value, so a zone change that leaves the date text alone still
     * counts as a change.
     */
    override fun read() = DateInfo(
        android.icu.text.DateFormat.getInstanceForSkeleton("EEEMMMd", Locale.getDefault()).format(Date()),
        TimeZone.getDefault().id,
    )
}

/** The date, formatted by the platform's DateFormat. */
class LegacyDateSource(context: Context, scope: SourceScope) : ValueSource<DateInfo>(context, scope, *dateActions) {
    override fun read() = DateInfo(
        DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMd"), Date()).toString(),
        TimeZone.getDefault().id,
    )
}

/** When the next alarm clock rings, or null when none is set. */
class AlarmSource(context: Context, scope: SourceScope) :
    ValueSource<Long?>(context, scope, AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED) {
    /**
     * A missing service and no next alarm both give null.
     */
    override fun read() = context.getSystemService(AlarmManager::class.java)?.nextAlarmClock?.triggerTime
}
