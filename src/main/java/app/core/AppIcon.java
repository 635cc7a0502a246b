package app.core;

/**
 * The icon of an app.
 */
public final class AppIcon {
}
