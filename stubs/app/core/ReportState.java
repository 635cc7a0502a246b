// Stand-in for the crash-reporting service (Crashlytics): whether a fatal crash is being handled,
// while which non-fatal reports wait.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportState {
    public final AtomicBoolean enabled = new AtomicBoolean();
}
