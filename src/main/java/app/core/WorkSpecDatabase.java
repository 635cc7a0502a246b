package app.core;

import android.content.Context;

/**
 * The launcher's database of work records (schema version 5), opened through RoomBuilderProvider's
 * builder with WorkSpecMigration4To5, so that a database left at version 4 is migrated.
 */
public abstract class WorkSpecDatabase extends LocalDatabase {

    /**
     * The database file; a new name opens a new, empty database.
     */
    public static final String NAME = "launcher_work.db";

    public abstract WorkSpecDao getWorkSpecDao();

    public static WorkSpecDatabase open(Context context) {
        // The migration takes a version 4 file up to the version that WorkSpecDatabase_Impl
        // declares.
        return ((LocalDatabase.Builder<WorkSpecDatabase>) RoomBuilderProvider.builder(context, WorkSpecDatabase.class, NAME))
                .addMigrations(WorkSpecMigration4To5.INSTANCE)
                .build();
    }
}
