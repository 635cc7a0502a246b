/*
 * Declares the storage operations for cached entries and requests: keyed lookups, bulk saves and
 * replacements, lists filtered by time, counts and raw byte payloads by id.
 */
package app.core;

import java.util.ArrayList;

public interface LauncherDataSource {
    CacheEntry findEntry(String key, String type, long timestamp);

    CacheEntry getEntry(int id);

    void saveAll(ArrayList entries);

    ArrayList loadStale();

    ArrayList loadPending();

    void insertRequest(RequestEntry request);

    /**
     * Returns a boxed Integer rather than an int, so an implementation may return null.
     */
    Integer countMatches(String key, String type, long since);

    void replaceAll(ArrayList entries);

    ArrayList loadRecent();

    ArrayList loadHistory();

    ArrayList loadFavorites();

    void clearAll();

    ArrayList loadSince(long since);

    /**
     * Returns an int array that combines several counts for one key from the given time onward.
     */
    int[] getCounts(String key, long since);

    byte[] getData(int id);

    ArrayList queryRange(String key, String type, long until);

    ArrayList queryWindow(String key, String type, long from);

    byte[] getPayload(int id);

    ArrayList loadAll();

    long getTimestamp(CacheEntry entry);

    ArrayList queryByKey(String key, long since);
}
