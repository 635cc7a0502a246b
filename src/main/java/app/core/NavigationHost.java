package app.core;

/**
 * The host of the launcher's navigation, resolved from the container.
 */
public final class NavigationHost {
}
