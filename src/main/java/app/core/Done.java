package app.core;

/**
 * The value that a function returns when it has nothing to return.
 */
public final class Done {

    /**
     * The only instance, since the constructor is private, so callers may compare by reference.
     */
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
