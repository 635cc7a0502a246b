package dralalio.launcher.core;

import app.core.AppContainer;

public interface StartupHolder {
    AppContainer getApplication();

    interface StartupCallback {
        /**
         * Called on a memory trim that MemoryManager acts on.
         */
        void releaseMemory();
    }
}
