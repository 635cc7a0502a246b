package app.core;

/**
 * Kotlin's roundToInt.
 */
public final class MathRound {

    private MathRound() {
    }

    public static int round(float value) {
        // Halves round up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }
}
