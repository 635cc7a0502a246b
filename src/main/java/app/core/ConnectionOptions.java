package app.core;

/**
 * The options of a fetch from a client's service: how old an answer may be, and the rest as given.
 */
public final class ConnectionOptions {

    /**
     * How old a session may be before a fetch has to get a newer one.
     */
    public final long maxAgeMillis;
    public final int flags;
    public final boolean forceRefresh;
    public final Object account;
    public final Object extras;

    public ConnectionOptions(long maxAgeMillis, int flags, boolean forceRefresh, Object account, Object extras) {
        this.maxAgeMillis = maxAgeMillis;
        this.flags = flags;
        this.forceRefresh = forceRefresh;
        this.account = account;
        this.extras = extras;
    }
}
