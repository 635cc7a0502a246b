package dralalio.launcher.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.core.BundleSaver;
import app.core.DialogHost;
import app.core.Theme;
import app.core.ThemeOverlayMode;

import dralalio.launcher.core.LauncherApplication;

import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

/**
 * Base of the launcher's activities. Once the dependency container is up, each one is where the
 * launcher's dialogs show from its creation to its destruction.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The preference that names the Sesame app the launcher works with. */
    public static final String KEY_SESAME_PACKAGE = "dralalio.launcher.key.SESAME_PACKAGE";

    /**
     * Registered in the constructor, ahead of onCreate, so the registry has this provider before
     * it restores state; BundleSaver keeps the state under "dralalio:appcompat".
     */
    public BaseActivity() {
        // As AppCompatActivity registers its delegate's state, under the launcher's own key.
        getSavedStateRegistry().registerSavedStateProvider("dralalio:appcompat", new BundleSaver(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A screen that the system starts first finds the container started too; later starts
        // return early.
        LauncherApplication.Companion.start(this);
        // The container starts before super.onCreate, so anything restored inside super.onCreate
        // can already resolve from it.
        super.onCreate(savedInstanceState);
        // Without a running container there is no DialogHost to attach to, and this activity shows
        // no launcher dialogs.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            KoinJavaComponent.<DialogHost>get(DialogHost.class).attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy. The same check as in onCreate skips the lookup when the
        // container has stopped.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            KoinJavaComponent.<DialogHost>get(DialogHost.class).detach(this);
        }
        super.onDestroy();
    }

    /** The theme overlay of the activity's action bar; the launcher's theme shows none. */
    public ThemeOverlayMode getActionBarMode() {
        return ThemeOverlayMode.NONE;
    }

    /**
     * The launcher's theme, from the container.
     */
    public Theme getDefaultTheme() {
        // Resolved on each call, not kept. Throws when the container isn't started.
        return KoinJavaComponent.get(Theme.class, null, null);
    }

    /**
     * The view that the screen's content fills, which keeps clear of the system bars.
     */
    public ViewGroup getContentRoot() {
        return findViewById(android.R.id.content);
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
        // getCallingPackage is null unless the activity was started for a result. Then no
        // preference is written and no result is set.
        if (caller == null) {
            return;
        }
        // apply writes to disk in the background, but a read right after already sees the new
        // package.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(KEY_SESAME_PACKAGE, caller).apply();
        setResult(RESULT_OK);
    }
}
