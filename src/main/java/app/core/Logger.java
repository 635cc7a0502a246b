package app.core;

import android.util.Log;

/**
 * The launcher's log, written to Android's log under the tag "Launcher".
 */
public final class Logger {

    public static final String TAG = "Launcher";

    public static final Logger INSTANCE = new Logger();

    /**
     * The same object as INSTANCE under a second name.
     */
    public static final Logger instance = INSTANCE;

    public final void log(String message) {
        Log.d(TAG, message);
    }

    public final void warn(String message) {
        Log.w(TAG, message);
    }
}
