package app.core;

import android.content.Context;

/**
 * Dimension resources in pixels.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static float getDimension(Context context, int id) {
        // Unrounded pixels: 1dp at density 1.5 gives 1.5.
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(Context context, int id) {
        // Rounded to whole pixels, and never 0 for a size that is not zero: 1dp at density 1.5
        // gives 2.
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Hands the value back, for a caller that compares it.
     */
    public static Object identity(Object value) {
        return value;
    }
}
