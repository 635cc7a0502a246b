package app.core;

/**
 * A cached entry of the launcher's data source: a key and type, when it was stored, its data and
 * payload, and whether it is a favorite.
 */
public final class CacheEntry {

    public final int id;
    public final String key;
    public final String type;
    public final long timestamp;
    public final byte[] data;
    public final byte[] payload;
    public final boolean favorite;

    /**
     * The arrays are stored as passed, so later changes to them by the caller show in the entry.
     */
    public CacheEntry(int id, String key, String type, long timestamp, byte[] data, byte[] payload, boolean favorite) {
        this.id = id;
        this.key = key;
        this.type = type;
        this.timestamp = timestamp;
        this.data = data;
        this.payload = payload;
        this.favorite = favorite;
    }
}
