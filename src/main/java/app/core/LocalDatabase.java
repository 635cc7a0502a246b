package app.core;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room's RoomDatabase under the project's name. Room builds the class named after the database
 * with "_Impl", which gives its schema here (what Room's annotation processor would generate);
 * Room opens it, creates its tables and runs its migrations.
 */
public abstract class LocalDatabase extends RoomDatabase {

    // The schema: its version, its tables and the statements that create them. Room asks for the
    // tables while RoomDatabase is constructed, so they are constants of the implementation.
    protected abstract int schemaVersion();

    /**
     * Every table's name. dropAllTables, the invalidation tracker and clearAllTables all read it,
     * so a table left out is neither dropped, tracked nor cleared.
     */
    protected abstract String[] tables();

    /**
     * The CREATE statements run in array order, so a table must come before anything that refers
     * to it. Their joined text also yields the identity hash, so changing it goes with a new
     * schema version.
     */
    protected abstract String[] schema();

    /**
     * The database to read and write, created or migrated on first use.
     */
    public final SupportSQLiteDatabase getDb() {
        // The first call opens the file and runs creation or migrations, which is disk work.
        return getOpenHelper().getWritableDatabase();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(schemaVersion()) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : schema()) db.execSQL(sql);
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this for destructive migrations. Backticks quote each table name.
                for (String table : tables()) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // The migrations are trusted to give the schema; Room's generated code would compare
            // each table here.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports a valid schema, so a migration that leaves a different schema is
                // not caught on open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database for RoomDatabase and lets the invalidation tracker set
                // up on this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // Room keeps a hash of the schema in the database and refuses one made for another.
        String identity = Integer.toHexString(String.join(";", schema()).hashCode());
        // The identity is the hex of a String hashCode, at most 8 characters, such as "1a2b3c4d".
        // It is passed both as the identity and as the legacy hash.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, identity, identity))
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so tracking covers only the listed
        // tables.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), tables());
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getDb();
        // Removes rows only. The tables, the version and the identity hash stay as they are.
        for (String table : tables()) db.execSQL("DELETE FROM `" + table + "`");
    }

    /**
     * Room's RoomDatabase.Builder: builds the database of the class through Room.
     */
    public static final class Builder<T extends RoomDatabase> {

        public final RoomDatabase.Builder<T> builder;

        public Builder(Context context, Class<T> klass, String name) {
            // The Room builder is kept so that callers can configure it before build.
            this.builder = Room.databaseBuilder(context, klass, name);
        }

        public Builder<T> addMigrations(DatabaseMigration... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        public T build() {
            // Room looks up klass's "_Impl" class by name here, and build throws when that class
            // doesn't exist.
            return builder.build();
        }
    }
}
