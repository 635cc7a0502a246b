package app.core;

/**
 * The theme configuration, resolved from the container.
 */
public final class ThemeConfig {

    public final TimeChangeRegistry timeChangeRegistry = new TimeChangeRegistry();

    public final TimeChangeRegistry getTimeChangeRegistry() {
        return timeChangeRegistry;
    }
}
