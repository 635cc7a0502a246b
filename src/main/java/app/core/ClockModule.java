/*
 * Builds the clock's value sources: 24-hour preference, alarms, date and ticks. Each source gets
 * the application context and the shared scope. The 24-hour source is exposed through
 * getHourFormatSource, which ClockFormatter registers with.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public final class ClockModule implements SettingsSource {
    public final AlarmSource alarmSource;
    public final ValueSource<DateInfo> dateSource;
    public final ValueSource<Boolean> use24Hour;
    public final ValueSource<Boolean> tickSource;

    public ClockModule(Context context, SourceScope scope) {
        Use24HourSource use24HourSource =
                new Use24HourSource(context.getApplicationContext(), scope);
        AlarmSource alarmSource =
                new AlarmSource(context.getApplicationContext(), scope);
        ValueSource dateSource;
        // API 24 and later get DateSourceApi24; earlier releases fall back to LegacyDateSource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateSource = new DateSourceApi24(context.getApplicationContext(), scope);
        } else {
            dateSource = new LegacyDateSource(context.getApplicationContext(), scope);
        }
        TickSource tickSource =
                new TickSource(context.getApplicationContext(), scope);
        this.use24Hour = use24HourSource;
        this.alarmSource = alarmSource;
        this.dateSource = dateSource;
        this.tickSource = tickSource;
    }

    @Override
    public final ValueSource<Boolean> getHourFormatSource() {
        return use24Hour;
    }
}
