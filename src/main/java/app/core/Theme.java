package app.core;

/**
 * The launcher's theme, a singleton of the container.
 */
public final class Theme {
}
