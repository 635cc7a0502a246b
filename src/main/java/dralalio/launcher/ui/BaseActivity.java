package dralalio.launcher.ui;

import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ThemeOverlayMode;

/**
 * Base of the launcher's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The preference that names the Sesame app the launcher works with. */
    public static final String KEY_SESAME_PACKAGE = "dralalio.launcher.key.SESAME_PACKAGE";

    /** The theme overlay of the activity's action bar; the launcher's theme shows none. */
    public ThemeOverlayMode getActionBarMode() {
        return ThemeOverlayMode.NONE;
    }

    /**
     * The view that holds the activity's content. An activity that has no layout overrides this
     * to throw, and never reaches it.
     */
    public ViewGroup createContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Sets up the Sesame integration for the app that opened this activity: it is stored as the
     * launcher's Sesame app and told that the setup worked. Without a calling app nothing changes.
     */
    public final void setupSesame() {
        String caller = getCallingPackage();
        if (caller == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(KEY_SESAME_PACKAGE, caller).apply();
        setResult(RESULT_OK);
    }
}
