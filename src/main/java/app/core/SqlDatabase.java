package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database that a migration changes.
 */
public final class SqlDatabase {

    public final SupportSQLiteDatabase db;

    public SqlDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Runs a single statement; execSQL gives back no rows.
     */
    public void execSql(String sql) {
        db.execSQL(sql);
    }
}
