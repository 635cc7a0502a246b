package app.core;

import android.util.Log;

/**
 * One line of the startup log: a step and the milliseconds that startup took until it.
 */
public final class StartupLogEvent implements Runnable {

    public static final String TAG = "Startup";

    public final TimedListenerFlush logger;

    public final long elapsed;

    public final String message;

    public StartupLogEvent(TimedListenerFlush logger, long elapsed, String message) {
        this.logger = logger;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public final void run() {
        // Read when the event runs, not when it is made, so a later switch-off silences events
        // already made.
        if (logger.enabled) {
            // e.g. "Bind" with elapsed 120 logs "Bind in 120 ms".
            Log.i(TAG, message + " in " + elapsed + " ms");
        }
    }
}
