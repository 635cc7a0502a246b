package app.core;

/**
 * The value that a function returns when it has nothing to return.
 */
public final class UnitResult {

    public static final UnitResult INSTANCE = new UnitResult();

    /**
     * Private, so INSTANCE is the only value and compares by identity.
     */
    private UnitResult() {
    }
}
