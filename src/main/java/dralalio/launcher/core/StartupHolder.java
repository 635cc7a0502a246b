package dralalio.launcher.core;

import app.core.CallbackList;

public interface StartupHolder {
    CallbackList getApplication();

    interface StartupCallback {
        /**
         * Called on a memory trim that MemoryManager acts on.
         */
        void releaseMemory();
    }
}
