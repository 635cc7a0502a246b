package app.core;

import android.graphics.Typeface;

/**
 * Fonts loaded for the launcher's views.
 */
public final class FontResources {

    /**
     * Told on its handler when a requested typeface has loaded, or with the error code when it
     * could not be.
     */
    public interface Callback {

        void onTypefaceLoaded(Typeface typeface);

        /**
         * Called with the failed load's non-zero result code. No typeface comes then.
         */
        void onTypefaceFailed(int resultCode);
    }
}
