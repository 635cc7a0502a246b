package app.core;

/**
 * The work database that Room builds for WorkSpecDatabase (Room's "_Impl").
 */
public final class WorkSpecDatabase_Impl extends WorkSpecDatabase {

    /**
     * One DAO for the database's whole life.
     */
    private final WorkSpecDao workSpecDao = new WorkSpecDao_Impl(this);

    @Override
    protected int schemaVersion() {
        // Must stay at the version that WorkSpecMigration4To5 migrates to.
        return 5;
    }

    @Override
    protected String[] tables() {
        return new String[] {"workspec", "dependency"};
    }

    @Override
    protected String[] schema() {
        return new String[] {
                "CREATE TABLE IF NOT EXISTS `workspec` (`id` TEXT NOT NULL PRIMARY KEY, `state` INTEGER NOT NULL, `worker_class_name` TEXT, `name` TEXT, `tag` TEXT, `output` BLOB, `run_attempt_count` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1, `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1)",
                "CREATE TABLE IF NOT EXISTS `dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))"};
    }

    @Override
    public WorkSpecDao getWorkSpecDao() {
        return workSpecDao;
    }
}
