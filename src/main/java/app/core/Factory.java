package app.core;

/**
 * Makes a new instance each time it is asked.
 */
public interface Factory {

    /**
     * Implementations return a fresh object on each call, not a shared one.
     */
    Object get();
}
