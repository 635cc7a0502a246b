package app.core;

/**
 * The dialogs' theme, resolved from the container.
 */
public final class DialogTheme {
}
