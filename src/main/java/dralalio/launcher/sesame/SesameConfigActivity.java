/*
 * Activity that calls setupSesame during creation and then finishes at once, without showing
 * content of its own.
 */
package dralalio.launcher.sesame;

import android.os.Bundle;
import android.view.ViewGroup;

import app.core.ThemeOverlayMode;
import dralalio.launcher.ui.BaseActivity;

public final class SesameConfigActivity extends BaseActivity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupSesame();
        finish();
    }

    @Override
    public final ThemeOverlayMode getActionBarMode() {
        return ThemeOverlayMode.NONE;
    }

    @Override
    public final ViewGroup createContentView() {
        // Building a view is rejected, because the activity finishes inside onCreate instead.
        throw new UnsupportedOperationException();
    }
}
