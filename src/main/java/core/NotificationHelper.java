package core;

import android.content.Context;

import dralalio.launcher.notification.NotificationListener;

/**
 * The notification listener, with the context that its notifications are shown in.
 */
public final class NotificationHelper {
    public final Context context;
    public final NotificationListener listener;

    /**
     * Both references are kept as given; neither is checked for null.
     */
    public NotificationHelper(Context context, NotificationListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
