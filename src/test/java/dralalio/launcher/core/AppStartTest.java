package dralalio.launcher.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.core.GlobalKoin;
import app.core.LauncherActivity;

import dralalio.launcher.core.startup.KoinInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinAppAlreadyStartedException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void homeActivityStartsTheContainerOnce() {
        // Setting up the home activity is enough to start the container.
        Robolectric.buildActivity(LauncherActivity.class).setup();

        Koin koin = GlobalContext.INSTANCE.get();
        assertSame(koin, GlobalKoin.instance.getKoin());
        // The container binds the application itself as its Context.
        assertSame(app, koin.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Context.class), null, null));
        assertNotNull("KoinSetup made the MemoryManager", app.memoryManager);
        // "-?" accepts a negative elapsed time, so only the message's shape is checked, not the
        // timing.
        assertTrue(ShadowLog.getLogsForTag("Startup").stream()
                .anyMatch(item -> item.msg.matches("Koin initialized in -?\\d+ ms")));

        // A second start, from another activity, returns early and keeps the container.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Same instance, so the second setup neither restarted nor replaced the container.
        assertSame(koin, GlobalContext.INSTANCE.get());
    }

    @Test
    public void secondGlobalStartIsRefusedAndTerminateClearsTheContainer() throws Exception {
        LauncherApplication.Companion.start(app);
        try {
            // Called directly while the container runs, the initializer throws. GlobalKoin stays
            // set.
            new KoinInitializer().initialize(app);
            fail("a second global start must be refused");
        } catch (KoinAppAlreadyStartedException expected) {
            assertNotNull(GlobalKoin.instance);
        }

        // Terminating clears both GlobalKoin and the global context.
        app.onTerminate();

        assertNull(GlobalKoin.instance);
        assertNull(GlobalContext.INSTANCE.getOrNull());
        // Once cleared, the container can be started again.
        assertEquals(0, new KoinInitializer().dependencies().size());
        assertNotNull(new KoinInitializer().initialize(app));
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
    }
}
