package app.core;

/**
 * Where a value that is handed on lazily comes from.
 */
public final class LazyProvider {

    private LazyProvider() {
    }

    /**
     * Gives the value when it is asked, each time.
     */
    public interface Source {

        /**
         * Called on every request; nothing here caches the result.
         */
        Object get();
    }
}
