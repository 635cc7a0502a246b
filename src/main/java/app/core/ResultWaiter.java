package app.core;

/**
 * Waits for a result.
 */
public interface ResultWaiter<T> {

    /**
     * Called with the result once it is ready.
     */
    void accept(T result);
}
