package app.core;

/**
 * Where a touch target belongs.
 */
public final class TouchTargetPart {
    /**
     * Matched as a string, so callers must use this exact lowercase value.
     */
    public static final String POPUP = "popup";
}
