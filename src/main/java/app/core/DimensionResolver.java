package app.core;

import android.content.Context;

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
}
