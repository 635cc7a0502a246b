package dralalio.launcher.core;

import app.core.AppContainer;

public interface StartupHolder {
    AppContainer getApplication();

    interface StartupCallback {
        /**
         * Called once startup has completed.
         */
        void onStarted();
    }
}
