package dralalio.launcher.core;

import static android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MemoryTrimTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void onlyLowCriticalAndModerateOrHigherReleaseMemory() {
        LauncherApplication.Companion.start(app);
        // One-element array so the lambda can count.
        int[] released = {0};
        app.memoryManager.getTrimCallbacks().add((TrimCallbackHolder.ReleaseCallback) () -> released[0]++);

        // Each of these levels must release exactly once per call.
        int[] acting = {TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL, TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE};
        for (int level : acting) {
            int before = released[0];
            app.onTrimMemory(level);
            assertEquals("level " + level, before + 1, released[0]);
        }
        // These levels are only logged and must leave the count unchanged.
        int[] loggedOnly = {TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_UI_HIDDEN, TRIM_MEMORY_BACKGROUND};
        for (int level : loggedOnly) {
            app.onTrimMemory(level);
        }
        assertEquals(acting.length, released[0]);
        // The log line carries the raw level number.
        assertTrue(ShadowLog.getLogsForTag("Launcher").stream()
                .anyMatch(item -> item.msg.equals("onTrimMemory (trimLevel=" + TRIM_MEMORY_BACKGROUND + ")")));
    }

    @Test
    public void anotherContextIsReportedNotThrown() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // A context that is not LauncherApplication is logged with an IllegalArgumentException.
        // Nothing is thrown out of the constructor.
        new MemoryManager(activity);

        assertTrue(ShadowLog.getLogsForTag("Launcher").stream()
                .anyMatch(item -> item.throwable instanceof IllegalArgumentException
                        && item.msg.endsWith("is not LauncherApplication - can't do memory management")));
    }
}
