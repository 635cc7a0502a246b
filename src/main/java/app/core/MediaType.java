package app.core;

import java.util.regex.Pattern;

/**
 * A parsed media type, such as "application/json; charset=utf-8": OkHttp's MediaType.
 */
public class MediaType {

    /**
     * A type and subtype, as OkHttp reads them.
     */
    public static final Pattern PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public static final Companion Companion = new Companion();

    public final okhttp3.MediaType value;

    protected MediaType(okhttp3.MediaType value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints OkHttp's form of the parsed text.
        return value.toString();
    }

    public static final class Companion {

        /**
         * Throws IllegalArgumentException when the text is no media type.
         */
        public MediaType parse(String text) {
            // get throws IllegalArgumentException for text such as "json". "application/json;
            // charset=utf-8" parses.
            return new MediaType(okhttp3.MediaType.get(text));
        }
    }
}
