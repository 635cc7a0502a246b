package app.core;

import core.LauncherItem;
import core.NotificationKey;

/**
 * An app that the launcher shows, with the key of its notifications.
 */
public class AppEntry implements LauncherItem {
    public final NotificationKey notificationKey;

    public AppEntry(NotificationKey notificationKey) {
        this.notificationKey = notificationKey;
    }
}
