package core;

/**
 * Finishes a data class's toString.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendValue(StringBuilder builder, String value, char end) {
        // E.g. "Item(id=" with "7" and ')' gives "Item(id=7)".
        return builder.append(value).append(end).toString();
    }
}
