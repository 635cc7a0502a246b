package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The texts of a notification's collapsed row, read once: its title, its text and its app's label.
 */
public final class CachedData {
    public final CharSequence title;
    public final CharSequence text;
    public final CharSequence subText;
    public final String appName;
    public final AppLabel appLabel;
    // The label that formattedLabel was built from.
    public CharSequence lastLabel;
    public String formattedLabel;

    public CachedData(NotificationItem item, Context context, String template, Bundle extras) {
        CharSequence conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        // text holds the notification's title; title prefers the conversation title and falls back
        // to that.
        this.text = extras.getCharSequence(Notification.EXTRA_TITLE);
        this.title = conversation != null ? conversation : text;
        CharSequence content = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A missing text reads as an empty string, never null.
        this.subText = content != null ? content : "";
        CharSequence label;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A package that is not installed gives a null label.
            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(item.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            label = null;
        }
        // Without a label, appName and appLabel both stay null.
        this.appName = label != null ? label.toString() : null;
        this.appLabel = label != null ? new AppLabel(label) : null;
    }

    @Override
    public String toString() {
        return "CachedData(title=" + title + ", app=" + appName + ")";
    }
}
