package app.core;

import android.util.Log;

/**
 * Reporting failures: to a coroutine's completion, or to the log.
 */
public final class Failures {

    private Failures() {
    }

    /**
     * Resumes the completion with a failure that came up while starting a coroutine, then throws
     * it on, as kotlinx.coroutines' dispatcherFailure.
     */
    public static void dispatcherFailure(kotlin.coroutines.Continuation<?> completion, Throwable failure) {
        // The completion is told first, so it sees the failure even though the throw unwinds the
        // caller.
        completion.resumeWith(kotlin.ResultKt.createFailure(failure));
        Failures.<RuntimeException>throwUnchecked(failure);
    }

    /**
     * Logs a failure that the caller goes on from.
     */
    public static void log(Throwable failure) {
        Log.w("Failures", failure);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable failure) throws E {
        throw (E) failure;
    }
}
