package kotlinx.serialization;

/**
 * The key source that the string-hiding classes call. It decodes nothing: every call throws.
 */
public final class u6e5u6e2u6e7 {

    /**
     * Every call throws, so no caller gets a value back.
     */
    public static int _۟ۡۥۣۢ_3(String key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
