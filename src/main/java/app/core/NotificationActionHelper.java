/*
 * Forwards a contextual flag onto a Notification.Action.Builder via setContextual.
 */
package app.core;

import android.app.Notification;

public final class NotificationActionHelper {
    public static void setContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
