package core;

/**
 * The end of a data class's toString, as the project's files call it.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    /** Appends the last value and the closing character, and gives the whole string. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        // E.g. "Size(width=" with 3 and ')' gives "Size(width=3)".
        return builder.append(value).append(close).toString();
    }
}
