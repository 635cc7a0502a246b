/*
 * Migrates the database from version 4 to version 5 by adding two integer columns to the workspec
 * table.
 */
package app.core;

/**
 * Database migration from version 4 to version 5.
 */
public final class WorkSpecMigration4To5 extends DatabaseMigration {

	public static final WorkSpecMigration4To5 INSTANCE = new WorkSpecMigration4To5();

	@Override
	public final void migrate(SqlDatabase db) {
		// NOT NULL columns need the DEFAULT so that existing rows can be filled in, and those rows
		// take -1.
		db.execSql("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
		db.execSql("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
	}

	public WorkSpecMigration4To5() {
		super(4, 5);
	}

}
