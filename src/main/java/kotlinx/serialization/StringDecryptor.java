package kotlinx.serialization;

/**
 * The second key source that the string-hiding classes call. It decodes nothing: every call
 * throws.
 */
public final class StringDecryptor {

    /**
     * Throws for any key, null included; neither method ever returns.
     */
    public static int decrypt(String key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int decodeInt(String key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
