package app.core;

/**
 * A screen header, a singleton of the container.
 */
public final class Header {
}
