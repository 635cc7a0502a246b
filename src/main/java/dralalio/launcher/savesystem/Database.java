/*
 * Declares the save system's database as an abstract LocalDatabase subclass whose members are all
 * abstract accessors, one per kind of stored data, so every accessor is supplied by a concrete
 * subclass.
 */
package dralalio.launcher.savesystem;

import app.core.SaveDao;
import app.core.ArchiveDao;
import app.core.LauncherDataSource;
import app.core.CacheDao;
import app.core.LogDao;
import app.core.ProfileDao;
import app.core.CheckpointDao;
import app.core.ScreenshotDao;
import app.core.ModDao;
import app.core.SettingsDao;
import app.core.MetadataDao;

import app.core.LocalDatabase;

/**
 * Being abstract, an instance can only come from a subclass that implements all eleven accessors
 * below.
 */
public abstract class Database extends LocalDatabase {

   public abstract CacheDao getCaches();

   public abstract SaveDao getSaves();

   public abstract ArchiveDao getArchives();

   /**
    * The cached entries and requests come back as a LauncherDataSource, not as a Dao type like the
    * others.
    */
   public abstract LauncherDataSource getDataSource();

   public abstract ScreenshotDao getScreenshots();

   public abstract MetadataDao getMetadata();

   public abstract ModDao getMods();

   public abstract LogDao getLogs();
   
   public abstract CheckpointDao getCheckpoints();
   
   public abstract ProfileDao getProfiles();
   
   public abstract SettingsDao getSettings();
}
