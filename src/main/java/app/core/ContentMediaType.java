package app.core;

/**
 * The media type of a response's content.
 */
public final class ContentMediaType extends MediaType {

    public static final Companion Companion = new Companion();

    private ContentMediaType(okhttp3.MediaType value) {
        super(value);
    }

    public static final class Companion {

        /**
         * Throws IllegalArgumentException when the text is no media type.
         */
        public ContentMediaType parse(String text) {
            // MediaType.get throws on malformed text rather than returning null.
            return new ContentMediaType(okhttp3.MediaType.get(text));
        }
    }
}
