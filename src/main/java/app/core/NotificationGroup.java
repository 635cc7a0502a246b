package app.core;

/**
 * A group of notifications, a singleton of the container.
 */
public final class NotificationGroup {

    /** The notification that the group's list was last opened from; its rows take its look. */
    public NotificationItem openedItem;
}
