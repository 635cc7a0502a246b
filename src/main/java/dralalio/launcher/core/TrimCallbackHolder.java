package dralalio.launcher.core;

import app.core.CallbackList;

public interface TrimCallbackHolder {
    CallbackList getTrimCallbacks();

    interface ReleaseCallback {
        /**
         * Called on a memory trim that MemoryManager acts on.
         */
        void releaseMemory();
    }
}
