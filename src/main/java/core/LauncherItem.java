package core;

/**
 * An item that the launcher shows: an app, a shortcut, a widget.
 */
public interface LauncherItem {
}
