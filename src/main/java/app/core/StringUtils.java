package app.core;

/**
 * Kotlin's String.replace, as the project's Java files call it.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Replaces every occurrence, not only the first; matching is case-sensitive.
        return text.replace(oldValue, newValue);
    }
}
