package app.core;

/**
 * Theme ids.
 */
public final class ThemeIds {

    public static final int DEFAULT;

    static {
        // Set in a static block, so DEFAULT is not a compile-time constant that callers inline.
        DEFAULT = 0;
    }
}
