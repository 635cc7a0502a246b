// Stand-in for the crash-reporting service's (Crashlytics) report model: one reported event.
package report.model;

public final class ReportEvent {
    public final Throwable throwable;
    public final String threadName;
    public final String sessionId;
    public final String type;
    public final long timestampSeconds;
    public final boolean fatal;
    public final LogContentValue log;

    public ReportEvent(Throwable throwable, String threadName, String sessionId, String type, long timestampSeconds, boolean fatal, LogContentValue log) {
        this.throwable = throwable;
        this.threadName = threadName;
        this.sessionId = sessionId;
        this.type = type;
        this.timestampSeconds = timestampSeconds;
        this.fatal = fatal;
        this.log = log;
    }

    /**
     * The log text attached to an event.
     */
    public abstract static class LogContentValue {
        public abstract String getContent();
    }
}
