package app.core;

/**
 * The launcher's settings, a singleton of the container.
 */
public final class Settings {
}
