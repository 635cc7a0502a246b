package app.core;

import android.os.UserHandle;

import core.NotificationKey;

/**
 * The app that posted a notification: the key of its notifications.
 */
public final class NotificationOwner extends NotificationKey {

    public NotificationOwner(String packageName, UserHandle user) {
        // Adds no state of its own to NotificationKey.
        super(packageName, user);
    }
}
