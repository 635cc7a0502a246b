package app.core;

/**
 * Parses a colour from an animation's JSON, as Lottie's ColorParser.
 */
public interface ColorParser {

    /**
     * A malformed colour value ends in JsonReadException.
     */
    Object parseColor(JsonValueReader jsonReader, float multiplyAlpha) throws JsonReadException;
}
