package app.core;

/**
 * The response code a Response has until one is set: OK.
 */
public final class ResponseDefaults {

    public static final int CODE = 0;
}
