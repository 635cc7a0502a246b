package common;

/**
 * Joins its parts into one text, as Java's string concatenation does.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    /**
     * A null part is appended as "null"; no parts give an empty string.
     */
    public static String join(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
