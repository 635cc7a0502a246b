package app.core;

import android.content.ComponentName;
import android.os.UserHandle;

import core.LauncherItem;
import core.NotificationKey;

/**
 * An app that the launcher shows: the key of its notifications and, for an app with an activity,
 * its activity, profile and title, and the title's normalized form that searches match.
 */
public class AppEntry implements LauncherItem {
    public final NotificationKey notificationKey;
    public final String id;
    public final ComponentName component;
    public final UserHandle user;
    public final CharSequence title;
    public final String label;

    /**
     * Only for notifications: id, component, title and label stay null, and the profile comes from
     * the key.
     */
    public AppEntry(NotificationKey notificationKey) {
        this.notificationKey = notificationKey;
        this.id = null;
        this.component = null;
        this.user = notificationKey.user;
        this.title = null;
        this.label = null;
    }

    public AppEntry(ComponentName component, UserHandle user, CharSequence title, String label) {
        this.notificationKey = new NotificationKey(component.getPackageName(), user);
        // The id joins the short flattened component and the profile's hash, so one activity in
        // two profiles gets two ids.
        this.id = component.flattenToShortString() + '#' + user.hashCode();
        this.component = component;
        this.user = user;
        this.title = title;
        this.label = label;
    }
}
