package app.core;

import java.util.ArrayList;

/**
 * Storage behind the launcher's cached entries and requests; the long parameters and results act
 * as timestamps, as loadSince and getTimestamp suggest.
 */
public interface LauncherDataSource {
    CacheEntry findEntry(String arg1, String arg2, long arg3);

    CacheEntry getEntry(int arg1);

    void saveAll(ArrayList arg1);

    ArrayList loadStale();

    ArrayList loadPending();

    void insertRequest(RequestEntry arg1);

    Integer countMatches(String arg1, String arg2, long arg3);

    void replaceAll(ArrayList arg1);

    ArrayList loadRecent();

    ArrayList loadHistory();

    ArrayList loadFavorites();

    void clearAll();

    ArrayList loadSince(long arg1);

    /**
     * Returns several counts for one key at once, as an int array.
     */
    int[] getCounts(String arg1, long arg2);

    byte[] getData(int arg1);

    ArrayList queryRange(String arg1, String arg2, long arg3);

    ArrayList queryWindow(String arg1, String arg2, long arg3);

    byte[] getPayload(int arg1);

    ArrayList loadAll();

    long getTimestamp(CacheEntry arg1);

    ArrayList queryByKey(String arg1, long arg2);
}
