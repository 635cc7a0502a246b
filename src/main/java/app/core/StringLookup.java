package app.core;

/**
 * Resolves a value for a string key.
 */
public interface StringLookup {

    /**
     * May return any object type; callers must cast the result.
     */
    Object lookup(String key);
}
