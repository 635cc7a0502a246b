package app.core;

/**
 * A request recorded by the launcher's data source, pending until it is served.
 */
public final class RequestEntry {

    public final String key;
    public final String type;
    public final long timestamp;
    /**
     * Fields are final, so marking an entry served means building a new entry with pending false.
     */
    public final boolean pending;

    public RequestEntry(String key, String type, long timestamp, boolean pending) {
        this.key = key;
        this.type = type;
        this.timestamp = timestamp;
        this.pending = pending;
    }
}
