package app.core;

import android.util.Log;

/**
 * Debug output of the container and the home screen, at Android's verbose and debug levels.
 */
public final class Tracer {

    public static final Tracer log = new Tracer();

    public final void debug(String message) {
        Log.d(Logger.TAG, message);
    }

    public final void trace(int depth) {
        // Logs the depth alone, e.g. "trace 3", at verbose level.
        Log.v(Logger.TAG, "trace " + depth);
    }
}
