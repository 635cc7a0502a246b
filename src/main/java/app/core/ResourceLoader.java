package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads the launcher's resources.
 */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    public static final class Drawables {

        private Drawables() {
        }

        /** A drawable resource, vector drawables included. */
        public static Drawable load(Context context, int resId) {
            return AppCompatResources.getDrawable(context, resId);
        }
    }
}
