package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Loads the launcher's resources; IMPL and getColor as AndroidX's ContextCompat.
 */
public final class ResourceLoader {

    /**
     * The single instance. The private constructor keeps any other from being made.
     */
    public static final ResourceLoader IMPL = new ResourceLoader();

    private ResourceLoader() {
    }

    public Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static final class Drawables {

        private Drawables() {
        }

        /** A drawable resource, vector drawables included. */
        public static Drawable load(Context context, int resId) {
            // AppCompatResources, unlike ContextCompat, also inflates vector drawables on API
            // levels without native support.
            return AppCompatResources.getDrawable(context, resId);
        }
    }
}
