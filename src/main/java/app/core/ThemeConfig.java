package app.core;

/**
 * The theme configuration, resolved from the container.
 */
public final class ThemeConfig {
}
