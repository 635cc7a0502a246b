package app.core;

import android.util.Log;

/**
 * Reports errors that the launcher recovers from, to Android's log.
 */
public final class ErrorHandler {

    public static void report(Throwable error) {
        Log.e(Logger.TAG, String.valueOf(error.getMessage()), error);
    }
}
