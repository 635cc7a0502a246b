package app.core;

import android.content.Intent;

/**
 * Hands the system's broadcasts (locale, wallpaper, work profiles) to its listeners.
 */
public interface SystemEventSource {

    void addListener(Listener listener);

    interface Listener {

        /**
         * The action comes alongside the intent, so listeners need not read it out themselves.
         */
        void onEvent(Intent intent, String action);
    }
}
