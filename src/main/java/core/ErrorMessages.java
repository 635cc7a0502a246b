package core;

/**
 * Message builders for errors, as Kotlin's string templates compile them.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * Appends the text and the closing character and returns the whole message.
     */
    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        // Returns the builder's whole content, so any text already in it leads the message.
        return builder.append(text).append(end).toString();
    }
}
