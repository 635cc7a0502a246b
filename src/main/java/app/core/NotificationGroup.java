package app.core;

/**
 * A group of notifications, a singleton of the container.
 */
public final class NotificationGroup {
}
