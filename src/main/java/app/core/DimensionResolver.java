package app.core;

import android.content.Context;

/**
 * Reads the launcher's dimensions and other values from a context's resources.
 */
public final class DimensionResolver {

    private DimensionResolver() {
    }

    /**
     * A format string resource filled with two string resources. Set bits of the mask take an
     * argument's default: bit 3 no third text, bit 4 no further arguments.
     */
    public static String format(Context context, int formatRes, int firstRes, int secondRes, String third, Object[] args, int mask) {
        // A set bit overrides whatever was passed.
        if ((mask & 8) != 0) third = null;
        // With bit 4 unset, args must not be null.
        if ((mask & 16) != 0) args = new Object[0];
        // Two texts, one more for a third text, then the args: third "x" with args {5} gives
        // first, second, "x", 5.
        Object[] values = new Object[2 + (third != null ? 1 : 0) + args.length];
        values[0] = context.getString(firstRes);
        values[1] = context.getString(secondRes);
        if (third != null) values[2] = third;
        // The args fill the tail, so without a third text they start at index 2.
        System.arraycopy(args, 0, values, values.length - args.length, args.length);
        return context.getString(formatRes, values);
    }

    /** A dimension resource in pixels. */
    public static float resolveDimension(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /** A colour attribute of the context's theme. */
    public static int resolveColor(Context context, int attr) {
        return ThemeColors.getColor(context, attr, 0);
    }
}
