package core;

/**
 * The value that a function returns when it has nothing to return.
 */
public final class Unit {

    /**
     * The one instance, so it can be compared by identity.
     */
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
