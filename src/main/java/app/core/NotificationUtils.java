/*
 * Wraps two platform calls: looking up the notification channel with id "morning-mode", and
 * turning on detection of content URIs used without permission on a VM policy builder.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

public final class NotificationUtils {
    public static NotificationChannel getMorningModeChannel(NotificationManager manager) {
        return manager.getNotificationChannel("morning-mode");
    }

    public static void relaxStrictMode(StrictMode.VmPolicy.Builder builder) {
        builder.detectContentUriWithoutPermission();
    }
}
