// Stand-in for the crash-reporting service (Crashlytics), which no served package provides: a
// session that records non-fatal exceptions through CrashReportTask and hands them to ReportSender.
package app.core;

public final class CrashController {
    public final ReportState state = new ReportState();
    public final ReportSender sender = new ReportSender();
    private String sessionId;

    /**
     * Starts a session under a new id; reports before it are dropped.
     */
    public void openSession() {
        sessionId = Base64IdGenerator.generateId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void recordException(Throwable exception) {
        new CrashReportTask(this, System.currentTimeMillis(), exception, Thread.currentThread()).run();
    }
}
