/*
 * Keeps a wall-clock reading and its formatted time and date text current, and pushes each refresh
 * to registered listeners. Broadcasts for minute ticks, time-set and zone changes arrive through
 * timeReceiver. Changes to the system 12/24-hour setting arrive through formatObserver. Both paths
 * end in notifyListeners, which refreshes the shared calendar and the cached time text before
 * calling each listener. Nothing is delivered until start sets started, and stop unregisters the
 * receiver and clears it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class ClockFormatter implements ClockTicker, TimeTickSource, SettingsSource.Observer {
    public static final Companion Companion = new Companion();

    public final Context context;
    public Calendar calendar;
    /**
     * Offset from UTC in milliseconds, including any daylight saving, computed for the instant
     * setTimeZone ran. Ticks do not recompute it; it changes only when setTimeZone runs again.
     */
    public int timeZoneOffset;
    /**
     * Tracks whether timeReceiver is registered, so registerTimeReceiver and stop each act only
     * once per cycle.
     */
    public boolean receiverRegistered;
    /**
     * Gate for notifyListeners: while false, broadcasts and setting changes leave the calendar,
     * timeText and listeners untouched.
     */
    public boolean started;
    public final ArrayList<TimeTickSource.TimeListener> listeners = new ArrayList<>();
    /**
     * Main-looper handler passed to both registerReceiver and the content observer, so their
     * callbacks run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context ctx, Intent intent) {
            // Only a zone change carries a new zone. A missing time-zone extra yields null, which
            // setTimeZone treats as the device default. Tick and time-set broadcasts go straight
            // to the refresh.
            boolean isTz = ObjectsUtils.areEqual(
                    "android.intent.action.TIMEZONE_CHANGED", intent.getAction());
            if (isTz) {
                String tz = intent.getStringExtra("time-zone");
                ClockFormatter.this.setTimeZone(tz);
            }
            ClockFormatter.this.notifyListeners();
        }
    };
    public final String separator = "\u2013";
    public String timePattern;
    public String shortTimePattern;
    public String datePattern;
    /**
     * When non-null, buildTimeText shows this hour at minute zero instead of the live time.
     * toggleHourFormat switches it between null and a fixed hour.
     */
    public Integer hourOverride;
    /**
     * Cached result of buildTimeText, returned by getTimeText. It is rebuilt only in the
     * constructor and in notifyListeners.
     */
    public CharSequence timeText;
    // Kept so that the container can unregister it when it discards this clock.
    public final TimeFormatObserver formatObserver;

    /**
     * Rebuilds the patterns and then refreshes listeners when the watched setting changes. Both
     * onChange overloads do the same work, so it does not matter which one the resolver calls.
     */
    public final class TimeFormatObserver extends ContentObserver {
        @Override
        public final void onChange(boolean selfChange) {
            updateFormats();
            notifyListeners();
        }

        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            updateFormats();
            notifyListeners();
        }

        public TimeFormatObserver(Handler handler) {
            super(handler);
        }
    }

    public static final class Companion {
    }

    public ClockFormatter(Context context, SettingsSource settingsSource,
                          ThemeConfig themeConfig) {
        this.context = context;
        formatObserver = new TimeFormatObserver(handler);
        // Sets the default zone first, so calendar is non-null before buildTimeText reads it.
        setTimeZone(null);
        updateFormats();
        registerTimeReceiver();
        timeText = buildTimeText();

        themeConfig.getTimeChangeRegistry().register(this);

        // registerTimeReceiver has just set receiverRegistered, so in the constructor this branch
        // is always taken.
        if (receiverRegistered) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Settings.System.getUriFor("time_12_24");
            // Passing true for notifyForDescendants means changes to URIs under the setting's URI
            // also reach formatObserver.
            resolver.registerContentObserver(uri, true, formatObserver);
        }

        settingsSource.getHourFormatSource().register(this);
    }

    /**
     * Re-derives all three patterns from the current default locale and the 24-hour setting.
     * getBestDateTimePattern localizes an HH:mm or h:mm skeleton, and the date skeleton gives an
     * abbreviated weekday plus month and day.
     */
    public final void updateFormats() {
        Locale locale = Locale.getDefault();

        String rawPattern = android.text.format.DateFormat.is24HourFormat(context)
                ? "HH:mm" : "h:mm";
        String bestTime = android.text.format.DateFormat.getBestDateTimePattern(locale, rawPattern);
        timePattern = bestTime;

        // If StringUtils.replace removes every match, a localized "h:mm a" becomes "h:mm". This
        // short form is what timeText and formatTime use.
        shortTimePattern = StringUtils.replace(StringUtils.replace(bestTime, "a", ""), " ", "");

        datePattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
    }

    public final void setTimeZone(String tzId) {
        TimeZone tz = tzId != null ? TimeZone.getTimeZone(tzId) : TimeZone.getDefault();
        // Replaces calendar with a fresh instance for the zone. It holds the moment of creation
        // until notifyListeners sets it to a new time.
        calendar = Calendar.getInstance(tz);
        long now = System.currentTimeMillis();
        timeZoneOffset = tz.getOffset(now);
    }

    public final void registerTimeReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.TIME_TICK");
            filter.addAction("android.intent.action.TIME_SET");
            filter.addAction("android.intent.action.TIMEZONE_CHANGED");
            context.registerReceiver(timeReceiver, filter, null, handler);
            // Re-reads the default zone on each registration, so a zone change that happened while
            // no receiver was registered is picked up.
            setTimeZone(null);
        }
    }

    public final void notifyListeners() {
        if (!started) {
            return;
        }
        // One timestamp drives the calendar, the rebuilt text and every onTick call, so listeners
        // see the same instant that getTimeText reflects.
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        timeText = buildTimeText();
        for (TimeTickSource.TimeListener listener : listeners) {
            listener.onTick(now);
        }
    }

    public final CharSequence buildTimeText() {
        Calendar resolved;
        Integer override = hourOverride;
        if (override != null) {
            int hourOfDay = override.intValue();
            // Builds a fresh default-zone Calendar for today with only the hour and minute
            // changed. For example, override 9 formats as "9:00" under an "h:mm" pattern, whatever
            // the real time is.
            resolved = Calendar.getInstance();
            resolved.set(Calendar.HOUR_OF_DAY, hourOfDay);
            resolved.set(Calendar.MINUTE, 0);
        } else {
            resolved = null;
        }
        if (resolved == null) {
            resolved = calendar;
        }
        return formatTime(resolved);
    }

    @Override
    public final void addListener(TimeTickSource.TimeListener listener) {
        // Repeat adds, compared by equals, are ignored, so each listener gets one onTick per
        // refresh.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public final void removeListener(TimeTickSource.TimeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void start() {
        // Safe to call every time, because it does nothing once the receiver is registered.
        registerTimeReceiver();
        if (!started) {
            started = true;
            // Refreshes at once, so listeners get a value without waiting up to a minute for the
            // next TIME_TICK.
            notifyListeners();
        }
    }

    @Override
    public final void stop() {
        // Drops only the broadcast receiver. formatObserver and the registrations made in the
        // constructor stay in place.
        if (receiverRegistered) {
            context.unregisterReceiver(timeReceiver);
            receiverRegistered = false;
        }
        if (started) {
            started = false;
        }
    }

    @Override
    public final int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    @Override
    public final CharSequence getTimeText() {
        return timeText;
    }

    @Override
    public final CharSequence getDateText() {
        // Formats the shared calendar, so the date advances only when notifyListeners has run.
        return formatDate(calendar);
    }

    @Override
    public final CharSequence getSeparator() {
        return separator;
    }

    @Override
    public final CharSequence formatTime(Calendar calendar) {
        // Uses the short pattern, unlike formatTimeMillis, which keeps the full localized pattern
        // including any AM/PM marker.
        return android.text.format.DateFormat.format(shortTimePattern, calendar);
    }

    @Override
    public final CharSequence formatTimeMillis(long timeMillis) {
        return android.text.format.DateFormat.format(timePattern, timeMillis);
    }

    @Override
    public final CharSequence formatDateMillis(long timeMillis) {
        return android.text.format.DateFormat.format(datePattern, timeMillis);
    }

    @Override
    public final CharSequence formatDate(Calendar calendar) {
        return android.text.format.DateFormat.format(datePattern, calendar);
    }

    @Override
    public final void toggleHourFormat() {
        Integer current = hourOverride;
        // Turning the override on takes the first true flag from atLeastS downward. For example,
        // with atLeastS and atLeastR false but atLeastQ true, next is 10; with no flag true it is
        // 5. Turning it off brings back the live time.
        Integer next = (current != null) ? null : Integer.valueOf(
                FeatureFlags.atLeastS ? 12 :
                        (FeatureFlags.atLeastR ? 11 :
                                (FeatureFlags.atLeastQ ? 10 :
                                        (FeatureFlags.atLeastP ? 9 :
                                                (FeatureFlags.atLeastOMR1 || FeatureFlags.atLeastO ? 8 :
                                                        (FeatureFlags.atLeastNMR1 || FeatureFlags.atLeastN ? 7 :
                                                                (FeatureFlags.atLeastM ? 6 : 5)))))));
        hourOverride = next;
        // The new value reaches timeText only through notifyListeners, so toggling before start
        // leaves the cached text as it was.
        notifyListeners();
    }

    @Override
    public final Object awaitRefresh(Continuation<? super Unit> cont) {
        // Recomputes the patterns synchronously and returns Unit without suspending. It neither
        // rebuilds timeText nor notifies listeners, so the new patterns appear at the next
        // refresh.
        updateFormats();
        return Unit.INSTANCE;
    }
}
