package app.core;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads query results for the DAOs: each row through a reader, or one number.
 */
public final class Rows {

    public interface Reader<T> {
        T read(Cursor cursor);
    }

    public static <T> ArrayList<T> list(SupportSQLiteDatabase db, Reader<T> reader, String sql, Object... args) {
        ArrayList<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when the reader throws.
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) rows.add(reader.read(cursor));
        }
        return rows;
    }

    public static <T> T first(SupportSQLiteDatabase db, Reader<T> reader, String sql, Object... args) {
        ArrayList<T> rows = list(db, reader, sql, args);
        // No rows gives null. Any later rows are still read, then ignored.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static long number(SupportSQLiteDatabase db, String sql, Object... args) {
        Long value = first(db, cursor -> cursor.getLong(0), sql, args);
        // An empty result counts as 0.
        return value == null ? 0 : value;
    }
}
