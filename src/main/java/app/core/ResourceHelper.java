package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource loading, on androidx's ContextCompat.
 */
public final class ResourceHelper {
    public static final class Impl {

        public static Drawable getDrawable(Context context, int resId) {
            // Applies the context's theme. For vector drawables on every API level, use
            // ResourceLoader.Drawables.load.
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
