package app.core;

import android.os.Bundle;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.BaseActivity;

/**
 * The home screen. It starts the dependency container before it shows the home layout.
 */
public final class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LauncherApplication.Companion.start(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
