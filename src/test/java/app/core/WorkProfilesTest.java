package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.util.EntityException;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUserManager;

/**
 * Work profiles: the container's session model answers from the system's UserManager.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkProfilesTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    /**
     * The flag is static and outlives the test's application, so it is cleared along with the
     * container; otherwise the next test's start could be skipped.
     */
    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void profilesSerialsBadgedLabelsAndQuietModeComeFromUserManager() throws Exception {
        LauncherApplication.Companion.start(app);
        SessionModel model = KoinJavaComponent.<SessionView>get(SessionView.class).getModel();
        UserHandle own = Process.myUserHandle();
        assertEquals(Arrays.asList(own), model.getProfiles());

        // A work profile is added; the system's broadcast has the model read the profiles again.
        UserManager userManager = app.getSystemService(UserManager.class);
        // Adds profile user 10 under the own user. Its serial number, read back below, is also 10.
        shadowOf(userManager).addProfile(own.getIdentifier(), 10, "Work", ShadowUserManager.FLAG_MANAGED_PROFILE);
        app.sendBroadcast(new Intent(Intent.ACTION_MANAGED_PROFILE_ADDED));
        // The broadcast is handled on the main looper. It must run before the profiles are read.
        shadowOf(Looper.getMainLooper()).idle();
        UserHandle work = UserHandle.of(10);
        assertEquals(2, model.getProfiles().size());
        assertEquals(10L, model.getValidSerialNumber(work));
        assertEquals(work, model.getHandleForSerial(10L));
        assertEquals(own, model.getHandleForSerial(model.getOwnSerialNumber()));
        // User 11 is no profile of this device, so the lookup throws instead of returning a value.
        assertThrows(EntityException.class, () -> model.getValidSerialNumber(UserHandle.of(11)));
        // Robolectric's PackageManager badges no label; a missing label gives an empty one.
        assertEquals("Mail", model.getBadgedLabel("Mail", work));
        assertEquals("", model.getBadgedLabel(null, work));

        assertFalse(model.getQuietState().isQuietModeEnabled(work));
        // applyQuietMode suspends, so runBlocking drives it from Java. It reports true once the
        // request is made.
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> model.applyQuietMode(true, completion)));
        assertTrue(userManager.isQuietModeEnabled(work));
        assertTrue(model.getQuietState().isQuietModeEnabled(work));
        // Quiet mode reaches the work profile only. The own profile stays out of it.
        assertFalse(model.getQuietState().isQuietModeEnabled(own));
    }
}
