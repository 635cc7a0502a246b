package app.core;

import java.util.Calendar;

/**
 * The home screen's clock: its time and date text and formats, ticking while started.
 */
public interface ClockTicker {

    /**
     * The clock ticks only between start and stop, so each start should have a matching stop.
     */
    void start();

    void stop();

    int getTimeZoneOffset();

    CharSequence getTimeText();

    CharSequence getDateText();

    CharSequence getSeparator();

    CharSequence formatTime(Calendar calendar);

    CharSequence formatTimeMillis(long timeMillis);

    CharSequence formatDateMillis(long timeMillis);

    CharSequence formatDate(Calendar calendar);

    void toggleHourFormat();
}
