package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import dralalio.launcher.R;

import org.koin.java.KoinJavaComponent;

/**
 * Reports errors that the launcher recovers from, to Android's log.
 */
public final class ErrorHandler {

    public static void report(Throwable error) {
        // A null message is logged as "null", and the stack trace goes with it.
        Log.e(Logger.TAG, String.valueOf(error.getMessage()), error);
    }

    /** Tells the user that no app could open what they asked for. */
    public static void showActivityNotFound(Context context) {
        Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
    }

    /** Reports the error and shows it to the user. */
    public static void showError(Context context, Throwable error) {
        report(error);
        // Shows toString, the class name and the message, for example "java.io.IOException:
        // timeout".
        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /** Reports the error, for a caller that has a context at hand. */
    public static void report(Context context, Throwable error) {
        report(error);
    }

    /** Reports the error and shows it to the user, in the context or else the application's. */
    public final void showError(Throwable error, Context context) {
        // A null context falls back to the one that Koin binds, so Koin must be started by then.
        showError(context != null ? context : KoinJavaComponent.<Context>get(Context.class), error);
    }
}
