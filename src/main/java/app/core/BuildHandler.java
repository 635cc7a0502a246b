package app.core;

/**
 * Gives everything it holds, as a list.
 */
public interface BuildHandler {

    /**
     * Declared as Object; callers treat the result as a list.
     */
    Object loadAll();
}
