/*
 * A Runnable that reports a captured throwable and its thread as an "error" through the
 * controller's sender, but only while the controller's report state is missing or not enabled. It
 * also skips the report when the controller has no session id.
 */
package app.core;

import android.util.Log;

public final class CrashReportTask implements Runnable {
    public final CrashController reporter;
    public final long timestamp;
    public final Throwable exception;
    public final Thread thread;

    @Override
    public final void run() {
        ReportState state = reporter.state;
        // A null state counts as not enabled, so the report still goes ahead.
        boolean enabled = state != null && state.enabled.get();
        if (!enabled) {
            // The stored timestamp is in milliseconds and is cut to whole seconds, e.g. 1999
            // becomes 1.
            long timestampSeconds = this.timestamp / 1000L;
            String sessionId = reporter.getSessionId();
            if (sessionId == null) {
                return;
            }
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            reporter.sender.submit(exception, thread, sessionId, "error", timestampSeconds, false);
        }
    }

    public CrashReportTask(CrashController reporter, long timestamp, Throwable exception, Thread thread) {
        this.reporter = reporter;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
    }
}
