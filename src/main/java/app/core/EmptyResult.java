package app.core;

/**
 * The value that a function returns when it has nothing to return.
 */
public final class EmptyResult {

    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
