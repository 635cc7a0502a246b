package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads the launcher's dimensions and other values from a context's resources.
 */
public final class DimensionResolver {

    private DimensionResolver() {
    }

    /** A dimension resource in pixels. */
    public static float resolveDimension(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /** A colour attribute of the context's theme. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
