package app.core;

/**
 * Kotlin's isNullOrEmpty for the Java callers.
 */
public final class StringChecks {

    public static boolean isNullOrEmpty(String value) {
        // True for null and for a string of length 0; " " gives false.
        return value == null || value.isEmpty();
    }
}
