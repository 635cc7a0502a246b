// Stand-in for the crash-reporting service (Crashlytics): keeps each report in a local list, with
// the last log line, instead of uploading it.
package app.core;

import java.util.ArrayList;
import java.util.List;

import report.model.ReportEvent;

public final class ReportSender {
    public final List<ReportEvent> sent = new ArrayList<>();
    public ReportEvent.LogContentValue log;

    public void log(String line) {
        log = new LogContent(line);
    }

    public void submit(Throwable throwable, Thread thread, String sessionId, String type, long timestampSeconds, boolean fatal) {
        sent.add(new ReportEvent(throwable, thread.getName(), sessionId, type, timestampSeconds, fatal, log));
    }
}
