/*
 * Wraps a log string as a LogContentValue, with equality and hashing based only on that string.
 */
package app.core;

public final class LogContent extends report.model.ReportEvent.LogContentValue {
    public final String content;

    public LogContent(String content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        // Accepts any LogContentValue and compares through getContent, so another implementation
        // with the same text counts as equal.
        if (x instanceof report.model.ReportEvent.LogContentValue) {
            report.model.ReportEvent.LogContentValue that = (report.model.ReportEvent.LogContentValue) x;
            return content.equals(that.getContent());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the content hash with a fixed constant, so equal contents give equal hashes.
        return 1000003 ^ content.hashCode();
    }

    @Override
    public final String toString() {
        return "Log{content=" + content + "}";
    }

    @Override
    public final String getContent() {
        return this.content;
    }
}
