package app.core;

/**
 * The notifications that feed screens show, resolved from the container.
 */
public final class NotificationHsiManager {
}
