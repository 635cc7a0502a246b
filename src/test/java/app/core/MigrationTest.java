package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.content.pm.LauncherApps;

import dralalio.launcher.core.LauncherApplication;

import java.io.File;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    /**
     * Prefix shared by the raw preference keys that have no constant here.
     */
    private static final String KEY = "dralalio.launcher.key.";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        app.onTerminate();
        // The flag is static and outlives the test's application, so it is cleared after each test
        // along with the container.
        LauncherApplication.koinStarted = false;
    }

    /** Starts the launcher on an install last migrated at the version, and waits for its routines. */
    private SharedPreferences startAt(int version) throws InterruptedException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Seeds the last migrated version and one value for each step; each assertion below checks
        // whether its step ran.
        prefs.edit().putInt(StartupRoutines.VERSION_NAME, version).putLong(LaunchState.KEY_FIRST_LAUNCH, 1L)
                .putString(KEY + "CUSTOM_FONT_NAME", "Serif").putString(KEY + "FORCED_LOCALE", "fr")
                .putString(SessionRepository.KEY_ALARM_SESSION, "7:00").putLong(KEY + "CACHED_MAX_FREE_TRIAL_DURATION", 7L).commit();
        // Both directories exist before start, so a step that removes them shows in the
        // assertions.
        new File(app.getCacheDir(), "weather").mkdirs();
        new File(app.getFilesDir(), "fonts").mkdirs();
        // Granted before start, because the routines begin as soon as the application starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        shadowOf(app.getSystemService(LauncherApps.class)).setHasShortcutHostPermission(true);
        LauncherApplication.Companion.start(app);
        Job job = StartupRoutines.getJob();
        while (!job.isCompleted()) Thread.sleep(20);
        return prefs;
    }

    @Test
    public void startAt380RunsEveryStepAndStores817() throws InterruptedException {
        SharedPreferences prefs = startAt(380);

        assertFalse(new File(app.getCacheDir(), "weather").exists());
        assertTrue(new File(app.getFilesDir(), "icons/" + app.getPackageName() + ".png").exists());
        assertFalse(prefs.contains(KEY + "CUSTOM_FONT_NAME"));
        assertFalse(new File(app.getFilesDir(), "fonts").exists());
        assertTrue(prefs.contains(UsageDetailService.KEY_LAST_SYNC));
        assertEquals(0xa401L, prefs.getLong(BatteryState.KEY_FLAGS, 0L));
        assertFalse(prefs.contains(SessionRepository.KEY_ALARM_SESSION));
        assertFalse(prefs.contains(KEY + "FORCED_LOCALE"));
        assertFalse(prefs.contains(KEY + "CACHED_MAX_FREE_TRIAL_DURATION"));
        assertTrue(prefs.getBoolean(KEY + "MORNING_MODE_SURVEY_TAKEN", false));
        assertTrue(prefs.contains(CalendarSettingsState.KEY_CALENDARS));
        // Whatever version the install starts at, the stored version ends at 817.
        assertEquals(817, prefs.getInt(StartupRoutines.VERSION_NAME, 0));
    }

    @Test
    public void startAt807RunsOnlyTheInclusiveSteps() throws InterruptedException {
        SharedPreferences prefs = startAt(807);

        // From 807 the cache, font, battery, alarm and locale steps are skipped, while the trial
        // and survey steps still run.
        assertTrue(new File(app.getCacheDir(), "weather").exists());
        assertTrue(prefs.contains(KEY + "CUSTOM_FONT_NAME"));
        assertFalse(prefs.contains(BatteryState.KEY_FLAGS));
        assertTrue(prefs.contains(SessionRepository.KEY_ALARM_SESSION));
        assertTrue(prefs.contains(KEY + "FORCED_LOCALE"));
        assertFalse(prefs.contains(KEY + "CACHED_MAX_FREE_TRIAL_DURATION"));
        assertTrue(prefs.getBoolean(KEY + "MORNING_MODE_SURVEY_TAKEN", false));
        assertEquals(817, prefs.getInt(StartupRoutines.VERSION_NAME, 0));
    }
}
