package dralalio.launcher.widget;

/**
 * The manager of the home screen's widgets, resolved from the container.
 */
public final class WidgetManager {
}
