package app.core;

/**
 * The launcher's preferences, a singleton of the container.
 */
public final class Preferences {
}
