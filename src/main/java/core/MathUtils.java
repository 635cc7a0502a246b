package core;

/**
 * Kotlin's roundToInt.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static int roundToInt(double value) {
        // Halves round up: 2.5 gives 3, -2.5 gives -2; NaN gives 0.
        return (int) Math.round(value);
    }
}
