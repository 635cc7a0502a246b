package dralalio.launcher.lock_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
    private final String service = new ComponentName(app, LockScreenService.class).flattenToString();
    private LockScreenController controller;

    @Before
    public void startContainer() {
        // The controller can only be looked up once the container has started.
        LauncherApplication.Companion.start(app);
        controller = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(LockScreenController.class), null, null);
    }

    @After
    public void stopContainer() {
        // Both flags are static, so they outlive the application object between tests. A service
        // connected here would otherwise still lock the screen in the next test.
        app.onTerminate();
        LauncherApplication.koinStarted = false;
        LockScreenService.instance = null;
    }

    /**
     * Runs the main looper's queued work, so whatever the controller posts has happened before the
     * asserts.
     */
    private void turn(boolean enabled) {
        controller.setLockScreenActionEnabled(enabled, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enablingSetsThePreferenceAndOpensTheSettingsWhileTheServiceIsOff() {
        controller.needsReset = true;
        turn(true);

        assertTrue(controller.isLockScreenActionEnabled());
        assertFalse(controller.needsReset);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.getAction());
        // The extra names this service in its flattened "package/class" form, the same string the
        // secure setting lists.
        assertEquals(service, intent.getStringExtra(":settings:fragment_args_key"));

        // Once the system lists the service as enabled, turning the action on opens nothing.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services", "other/.Service:" + service);
        turn(true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void disablingClearsThePreference() {
        turn(true);
        shadowOf(app).clearNextStartedActivities();

        turn(false);

        assertFalse(controller.isLockScreenActionEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void connectedServiceLetsTheActionLockTheScreen() throws Exception {
        // The system only offers a service as an accessibility service if it requires the bind
        // permission and points at its config XML in the "android.accessibilityservice" metadata.
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, LockScreenService.class), PackageManager.GET_META_DATA);
        assertEquals("android.permission.BIND_ACCESSIBILITY_SERVICE", info.permission);
        assertEquals(R.xml.lock_screen_service, info.metaData.getInt("android.accessibilityservice"));
        turn(true);

        // With no service connected, lockScreen reports failure and flags that a reset is needed.
        assertFalse("no service connected yet", controller.lockScreen());
        assertTrue(controller.needsReset);

        // setupService only creates the service, so the connection is reported by hand, as the
        // system does once it has bound.
        LockScreenService connected = Robolectric.setupService(LockScreenService.class);
        connected.onServiceConnected();
        assertTrue(controller.lockScreen());
        // The lock is sent as a global action, so it shows up as the first action the service
        // performed.
        assertEquals(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN, (int) shadowOf(connected).getGlobalActionsPerformed().get(0));

        // Unbound, the service no longer locks.
        connected.onUnbind(new Intent());
        assertFalse(controller.lockScreen());
    }
}
