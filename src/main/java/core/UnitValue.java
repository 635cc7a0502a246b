package core;

/**
 * The value that a function returns when it has nothing to return.
 */
public final class UnitValue {

    /**
     * The one instance, so it can be compared by identity.
     */
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
