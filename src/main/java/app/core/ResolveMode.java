package app.core;

/**
 * How a Policy's resolver resolves a key.
 */
public enum ResolveMode {
    /**
     * The only mode, so a resolver has no other case to handle.
     */
    DEFAULT
}
