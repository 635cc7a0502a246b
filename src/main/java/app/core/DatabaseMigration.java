package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's Migration under the project's name: Room runs it when it opens a database at its start
 * version, and it gets the database as an SqlDatabase.
 */
public abstract class DatabaseMigration extends Migration {

    public DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void migrate(SqlDatabase db);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Room calls this overload; the wrap lets subclasses see only SqlDatabase.
        migrate(new SqlDatabase(database));
    }
}
