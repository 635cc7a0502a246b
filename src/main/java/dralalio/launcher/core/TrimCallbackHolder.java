package dralalio.launcher.core;

import app.core.AppContainer;

public interface TrimCallbackHolder {
    AppContainer getTrimCallbacks();

    interface ReleaseCallback {
        /**
         * Called on a memory trim that MemoryManager acts on.
         */
        void releaseMemory();
    }
}
