/*
 * Memory trimming for the launcher. The constructor attaches this object to LauncherApplication's
 * memoryManager field, so the application forwards each trim level to it. For the qualifying
 * levels, every registered ReleaseCallback in trimCallbacks gets releaseMemory through the shared
 * TrimCallback.instance.
 */
package dralalio.launcher.core;

import android.content.ComponentCallbacks2;
import android.content.Context;

import app.core.CallbackList;
import app.core.ErrorHandler;
import app.core.Logger;

public final class MemoryManager
        implements LauncherApplication.TrimMemoryListener
        , TrimCallbackHolder {

    public MemoryManager(Context context) {

        // For any other context type, nothing is attached. An IllegalArgumentException is reported
        // through ErrorHandler rather than thrown, so the object is still built but receives no
        // trim calls.
        if (context instanceof LauncherApplication) {

            ((LauncherApplication)context).memoryManager = this;

        } else {

            final String message = "Context " +
                    context +
                    " is not LauncherApplication - can't do memory management"
                    ;

            ErrorHandler
                    .report(
                            new IllegalArgumentException(
                                    message
                            )
                    )
                    ;
        }
    }

    /**
     * Each element gets releaseMemory on a qualifying trim. getTrimCallbacks hands out this same
     * container.
     */
    public final CallbackList<ReleaseCallback> trimCallbacks = new CallbackList<>();

    @Override
    public final void onTrimMemory(int trimLevel) {

        // Every level is logged, including those that release nothing.
        Logger.INSTANCE.log("onTrimMemory (trimLevel=" + trimLevel + ")");

        // With Android's constants, this admits RUNNING_LOW (10), RUNNING_CRITICAL (15), MODERATE
        // (60) and COMPLETE (80). Levels 5, 20 and 40, such as BACKGROUND, release nothing.
        if (
                (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_MODERATE)
                || (trimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
                || (trimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        ) {

            // TrimCallback keeps no state, so one shared instance calls releaseMemory on each
            // element in turn.
            trimCallbacks.forEach(
                    TrimCallback.instance
            );
        }
    }

    @Override
    public final CallbackList<ReleaseCallback> getTrimCallbacks() {
        return trimCallbacks;
    }
}
