package app.core;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

/**
 * LauncherDataSource over the launcher database's cache_entry and request tables.
 */
public final class LauncherDataSource_Impl implements LauncherDataSource {

    // Entries stored more than a day ago are stale; the most recent ones are the last twenty.
    static final long STALE_AFTER = 24L * 60 * 60 * 1000;
    static final int RECENT = 20;
    /**
     * The column order fixes the indexes that entry reads, from 0 id to 6 favorite, so both must
     * change together. The trailing space lets a clause be appended directly.
     */
    static final String ENTRY = "SELECT id, key, type, timestamp, data, payload, favorite FROM cache_entry ";
    /**
     * The indexes request reads are 0 key, 1 type, 2 timestamp and 3 pending.
     */
    static final String REQUEST = "SELECT key, type, timestamp, pending FROM request ";

    public final LocalDatabase database;

    public LauncherDataSource_Impl(LocalDatabase database) {
        this.database = database;
    }

    static CacheEntry entry(Cursor c) {
        // saveAll stores favorite as 0 or 1, and any non-zero value reads as true.
        return new CacheEntry(c.getInt(0), c.getString(1), c.getString(2), c.getLong(3), c.getBlob(4), c.getBlob(5), c.getInt(6) != 0);
    }

    static RequestEntry request(Cursor c) {
        return new RequestEntry(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3) != 0);
    }

    private ArrayList<CacheEntry> entries(String where, Object... args) {
        return Rows.list(database.getDb(), LauncherDataSource_Impl::entry, ENTRY + where, args);
    }

    @Override
    public CacheEntry findEntry(String key, String type, long timestamp) {
        return Rows.first(database.getDb(), LauncherDataSource_Impl::entry, ENTRY + "WHERE key = ? AND type = ? AND timestamp = ?", key, type, timestamp);
    }

    @Override
    public CacheEntry getEntry(int id) {
        return Rows.first(database.getDb(), LauncherDataSource_Impl::entry, ENTRY + "WHERE id = ?", id);
    }

    @Override
    public void saveAll(ArrayList entries) {
        SupportSQLiteDatabase db = database.getDb();
        for (Object item : entries) {
            CacheEntry e = (CacheEntry) item;
            // INSERT OR REPLACE overwrites a row that has the same id instead of failing. Each row
            // is its own statement, and only replaceAll groups them in runInTransaction.
            db.execSQL("INSERT OR REPLACE INTO cache_entry (id, key, type, timestamp, data, payload, favorite) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {e.id, e.key, e.type, e.timestamp, e.data, e.payload, e.favorite ? 1 : 0});
        }
    }

    @Override
    public ArrayList loadStale() {
        // STALE_AFTER is 86,400,000 ms. At a current time of 1,000,000,000, the cutoff is
        // 913,600,000, and rows strictly older than that are returned.
        return entries("WHERE timestamp < ?", System.currentTimeMillis() - STALE_AFTER);
    }

    @Override
    public ArrayList loadPending() {
        // Pending requests are returned oldest first.
        return Rows.list(database.getDb(), LauncherDataSource_Impl::request, REQUEST + "WHERE pending = 1 ORDER BY timestamp");
    }

    @Override
    public void insertRequest(RequestEntry r) {
        database.getDb().execSQL("INSERT INTO request (key, type, timestamp, pending) VALUES (?, ?, ?, ?)",
                new Object[] {r.key, r.type, r.timestamp, r.pending ? 1 : 0});
    }

    @Override
    public Integer countMatches(String key, String type, long since) {
        // since is inclusive.
        return (int) Rows.number(database.getDb(), "SELECT COUNT(*) FROM cache_entry WHERE key = ? AND type = ? AND timestamp >= ?", key, type, since);
    }

    @Override
    public void replaceAll(ArrayList entries) {
        // The delete and the re-inserts run inside one runInTransaction block.
        database.runInTransaction(() -> {
            database.getDb().execSQL("DELETE FROM cache_entry");
            saveAll(entries);
        });
    }

    @Override
    public ArrayList loadRecent() {
        // Rows come newest first, at most RECENT (20) of them.
        return entries("ORDER BY timestamp DESC LIMIT ?", RECENT);
    }

    @Override
    public ArrayList loadHistory() {
        return Rows.list(database.getDb(), LauncherDataSource_Impl::request, REQUEST + "ORDER BY timestamp");
    }

    @Override
    public ArrayList loadFavorites() {
        // This matches the 1 that saveAll writes for true.
        return entries("WHERE favorite = 1");
    }

    @Override
    public void clearAll() {
        // The two tables are emptied by separate statements, outside any transaction.
        database.getDb().execSQL("DELETE FROM cache_entry");
        database.getDb().execSQL("DELETE FROM request");
    }

    @Override
    public ArrayList loadSince(long since) {
        return entries("WHERE timestamp >= ? ORDER BY timestamp", since);
    }

    @Override
    public int[] getCounts(String key, long since) {
        SupportSQLiteDatabase db = database.getDb();
        // Index 0 counts cache entries and index 1 counts requests, both for this key from since
        // onwards, inclusive.
        return new int[] {
                (int) Rows.number(db, "SELECT COUNT(*) FROM cache_entry WHERE key = ? AND timestamp >= ?", key, since),
                (int) Rows.number(db, "SELECT COUNT(*) FROM request WHERE key = ? AND timestamp >= ?", key, since),
        };
    }

    @Override
    public byte[] getData(int id) {
        return Rows.first(database.getDb(), c -> c.getBlob(0), "SELECT data FROM cache_entry WHERE id = ?", id);
    }

    @Override
    public ArrayList queryRange(String key, String type, long until) {
        // until is inclusive; queryWindow runs the same query bounded from the other end.
        return entries("WHERE key = ? AND type = ? AND timestamp <= ? ORDER BY timestamp", key, type, until);
    }

    @Override
    public ArrayList queryWindow(String key, String type, long from) {
        return entries("WHERE key = ? AND type = ? AND timestamp >= ? ORDER BY timestamp", key, type, from);
    }

    @Override
    public byte[] getPayload(int id) {
        return Rows.first(database.getDb(), c -> c.getBlob(0), "SELECT payload FROM cache_entry WHERE id = ?", id);
    }

    @Override
    public ArrayList loadAll() {
        return entries("ORDER BY id");
    }

    @Override
    public long getTimestamp(CacheEntry entry) {
        return Rows.number(database.getDb(), "SELECT timestamp FROM cache_entry WHERE id = ?", entry.id);
    }

    @Override
    public ArrayList queryByKey(String key, long since) {
        return entries("WHERE key = ? AND timestamp >= ? ORDER BY timestamp", key, since);
    }
}
