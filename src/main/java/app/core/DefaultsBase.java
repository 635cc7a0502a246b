package app.core;

/**
 * Base of the default-value holders.
 */
public abstract class DefaultsBase {
}
