package dralalio.launcher.sesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SesameTest {

    /**
     * The started flag is static and outlives the application object, so it is reset for the next
     * test.
     */
    @After
    public void stopContainer() {
        // The activity started the container, as every BaseActivity does.
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void configActivitySetsUpSesameForItsCallerAndFinishes() {
        ActivityController<SesameConfigActivity> controller = Robolectric.buildActivity(SesameConfigActivity.class);
        // The calling package must be set before setup, because the activity reads it and finishes
        // within setup.
        shadowOf(controller.get()).setCallingPackage("com.example.sesame");

        SesameConfigActivity activity = controller.setup().get();

        // Setup alone runs the whole flow: the activity stores its caller under KEY_SESAME_PACKAGE
        // and finishes with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("com.example.sesame", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(BaseActivity.KEY_SESAME_PACKAGE, null));
    }
}
