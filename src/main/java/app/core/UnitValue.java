package app.core;

/**
 * The single value that the launcher's function types return when they have nothing to return.
 */
public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    /**
     * Private, so INSTANCE is the only value and compares by identity.
     */
    private UnitValue() {
    }
}
