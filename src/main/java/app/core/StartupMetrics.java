package app.core;

import android.os.Process;
import android.os.SystemClock;

/**
 * When the process started, as wall-clock milliseconds, and the log that startup steps report to.
 */
public final class StartupMetrics {

    /**
     * Now less the uptime since the process started, e.g. 1,000,500 - (9,000 - 8,500) = 1,000,000.
     */
    public final long startTime =
            System.currentTimeMillis() - (SystemClock.uptimeMillis() - Process.getStartUptimeMillis());

    public final TimedListenerFlush logger = new TimedListenerFlush();
}
