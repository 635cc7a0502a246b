package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.impl.WorkDatabase;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        // Cancelled before the app terminates, so startup work can't outlive this container into
        // the next test.
        StartupRoutines.getJob().cancel(null);
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void launcherDatabaseStoresAndReadsRowsThroughItsDaos() {
        LauncherApplication.Companion.start(app);
        Database database = KoinJavaComponent.get(Database.class);

        database.getMetadata().insertAppMetric(new AppMetricEntity("org.example.mail", 42L));
        // The row reads back with the created time it was given.
        assertEquals(42L, database.getMetadata().getAllAppMetrics().get(0).createdTime);

        LauncherDataSource worlds = database.getDataSource();
        byte[] data = {1, 2, 3};
        worlds.saveAll(new ArrayList<>(Arrays.asList(new CacheEntry(1, "home", "page", 100L, data, null, true),
                new CacheEntry(2, "home", "page", 200L, null, null, false))));
        worlds.insertRequest(new RequestEntry("home", "page", 150L, true));
        assertArrayEquals(data, worlds.getData(1));
        assertEquals(2, worlds.loadFavorites().size() + worlds.loadSince(200L).size());
        assertArrayEquals(new int[] {1, 1}, worlds.getCounts("home", 150L));
        assertEquals(150L, ((RequestEntry) worlds.loadPending().get(0)).timestamp);

        WorkSpecDao work = KoinJavaComponent.<WorkSpecDatabase>get(WorkSpecDatabase.class).getWorkSpecDao();
        work.insert(new WorkRecord("sync", WorkState.ENQUEUED, "SyncWorker", "sync", "daily", null, 0, 0L, -1L, -1L));
        // Returns the number of rows changed: one, for the single "sync" row.
        assertEquals(1, work.updateState(WorkState.RUNNING, "sync"));
        work.setOutput("sync", new Data.Builder().putInt("synced", 3).build());
        assertEquals(WorkState.RUNNING, work.getState("sync"));
        assertEquals(3, Data.fromByteArray(work.getWorkSpec("sync").output).getInt("synced", 0));
    }

    @Test
    public void workSpecMigrationAddsItsTwoColumns() {
        // The old schema is written at the database's own path, so starting the container opens
        // this file and migrates it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(WorkSpecDatabase.NAME), null);
        old.execSQL("CREATE TABLE workspec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL, worker_class_name TEXT, name TEXT, "
                + "tag TEXT, output BLOB, run_attempt_count INTEGER NOT NULL, period_start_time INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE dependency (work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL, PRIMARY KEY(work_spec_id, prerequisite_id))");
        old.execSQL("INSERT INTO workspec VALUES ('old', 2, 'SyncWorker', 'sync', 'daily', NULL, 1, 5)");
        // The version stored here decides which migration runs when the container opens the file.
        old.setVersion(4);
        old.close();

        LauncherApplication.Companion.start(app);
        WorkRecord record = KoinJavaComponent.<WorkSpecDatabase>get(WorkSpecDatabase.class).getWorkSpecDao().getWorkSpec("old");

        // The old row survives the migration: the state stored as 2 reads back as SUCCEEDED.
        assertEquals(WorkState.SUCCEEDED, record.state);
        // Rows that existed before the migration get -1 in both new columns.
        assertEquals(-1L, record.triggerContentUpdateDelay);
        assertEquals(-1L, record.triggerMaxContentDelay);
    }

    @Test
    public void bulkInsertRefusesDuplicates() throws InterruptedException {
        LauncherApplication.Companion.start(app);
        PageDao dao = KoinJavaComponent.get(PageDao.class);
        PageDatabase page = new PageDatabase("home", "0");
        CustomWidget clock = new CustomWidget("Clock");
        CustomWidget weather = new CustomWidget("Weather");

        // A batch with a duplicate is refused whole, so nothing from it is stored.
        assertFalse(dao.insertAll(page, Arrays.asList(clock, clock)));
        assertTrue(dao.storage.getAll("home", "0").isEmpty());
        assertTrue(dao.insertAll(page, Arrays.asList(clock, weather)));
        // Rows read back in the order they were inserted.
        assertEquals(List.of(clock, weather), dao.storage.getAll("home", "0"));

        // A callback built on the work database holds no latch, and reports without failing.
        LatchCallback onDatabase = new LatchCallback(WorkDatabase.create(app, Runnable::run, true));
        onDatabase.onSuccess(null);
        onDatabase.onFailure(new Exception("failed"));
    }
}
