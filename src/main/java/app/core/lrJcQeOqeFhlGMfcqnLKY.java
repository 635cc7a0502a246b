package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers, as androidx's ViewCompat, to which they hand on.
 */
public final class lrJcQeOqeFhlGMfcqnLKY {

    /**
     * The property animators of views, by view.
     */
    public static final WeakHashMap<View, WkLZopxWsQ2sgDJCcy> VHlJ2q8BXNvNBrcxm4BghGi = new WeakHashMap<>();

    private lrJcQeOqeFhlGMfcqnLKY() {
    }

    public static final class qo2REGzkhWL9Uaw {

        private qo2REGzkhWL9Uaw() {
        }

        /**
         * Sets the view's elevation.
         */
        public static void zsa1Doo3qz6GttkuioahPz3(View view, float elevation) {
            ViewCompat.setElevation(view, elevation);
        }
    }
}
