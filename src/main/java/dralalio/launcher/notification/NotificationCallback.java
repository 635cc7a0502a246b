package dralalio.launcher.notification;

import app.core.NotificationItem;

/**
 * Told when a notification row is swiped away or its content opens one that cancels itself.
 */
public interface NotificationCallback {
    /**
     * Called with the swiped row's item; MediaSessionTracker hands it to the dots to dismiss.
     */
    boolean onSwipe(NotificationItem item);
}
