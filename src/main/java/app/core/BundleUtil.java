package app.core;

/**
 * Where a touch target belongs.
 */
public final class BundleUtil {
    public static final String POPUP = "popup";
}
