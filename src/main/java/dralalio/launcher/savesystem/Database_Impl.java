package dralalio.launcher.savesystem;

import app.core.ArchiveDao;
import app.core.CacheDao;
import app.core.CheckpointDao;
import app.core.LauncherDataSource;
import app.core.LauncherDataSource_Impl;
import app.core.LogDao;
import app.core.MetadataDao;
import app.core.MetadataDao_Impl;
import app.core.ModDao;
import app.core.ProfileDao;
import app.core.SaveDao;
import app.core.ScreenshotDao;
import app.core.SettingsDao;

/**
 * The launcher database that Room builds for Database (Room's "_Impl"): its schema, version 1, and
 * its DAOs, each made once.
 */
public final class Database_Impl extends Database {

    /**
     * These two are made once with the database and shared by every call, unlike the other DAOs
     * below.
     */
    private final MetadataDao metadata = new MetadataDao_Impl(this);
    private final LauncherDataSource dataSource = new LauncherDataSource_Impl(this);

    @Override
    protected int schemaVersion() {
        return 1;
    }

    @Override
    protected String[] tables() {
        // These names must match the tables created in schema().
        return new String[] {"app_metric", "cache_entry", "request"};
    }

    @Override
    protected String[] schema() {
        // IF NOT EXISTS leaves an existing table as it is, so a column changed here never reaches
        // a database that already has that table.
        return new String[] {
                "CREATE TABLE IF NOT EXISTS `app_metric` (`package_name` TEXT NOT NULL PRIMARY KEY, `created_time` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `cache_entry` (`id` INTEGER NOT NULL PRIMARY KEY, `key` TEXT, `type` TEXT, `timestamp` INTEGER NOT NULL, `data` BLOB, `payload` BLOB, `favorite` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `type` TEXT, `timestamp` INTEGER NOT NULL, `pending` INTEGER NOT NULL)"};
    }

    @Override
    public MetadataDao getMetadata() {
        return metadata;
    }

    @Override
    public LauncherDataSource getDataSource() {
        return dataSource;
    }

    // The other DAOs have no queries yet.
    @Override
    public CacheDao getCaches() {
        // Each call returns a new, empty instance, so two calls never give the same object.
        return new CacheDao() { };
    }

    @Override
    public SaveDao getSaves() {
        return new SaveDao() { };
    }

    @Override
    public ArchiveDao getArchives() {
        return new ArchiveDao() { };
    }

    @Override
    public ScreenshotDao getScreenshots() {
        return new ScreenshotDao() { };
    }

    @Override
    public ModDao getMods() {
        return new ModDao() { };
    }

    @Override
    public LogDao getLogs() {
        return new LogDao() { };
    }

    @Override
    public CheckpointDao getCheckpoints() {
        return new CheckpointDao() { };
    }

    @Override
    public ProfileDao getProfiles() {
        return new ProfileDao() { };
    }

    @Override
    public SettingsDao getSettings() {
        return new SettingsDao() { };
    }
}
