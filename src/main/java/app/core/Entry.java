package app.core;

/**
 * Names a feed item among the feed's entries.
 */
public final class Entry {

    public final String id;

    public Entry(String id) {
        // Not checked; equals is not overridden, so two entries with one id are still different
        // objects.
        this.id = id;
    }
}
