package core;

import android.os.UserHandle;

import java.util.Objects;

/**
 * The key of an app's notifications: its package and user.
 */
public class NotificationKey {
    public final String packageName;
    public final UserHandle user;

    public NotificationKey(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    @Override
    public final boolean equals(Object other) {
        // Package names must match exactly, and a null user equals only a null user; a null
        // packageName throws.
        return other instanceof NotificationKey
                && packageName.equals(((NotificationKey) other).packageName)
                && Objects.equals(user, ((NotificationKey) other).user);
    }

    @Override
    public final int hashCode() {
        // E.g. package hash h and user hash u give h * 31 + u; a null user adds 0.
        return packageName.hashCode() * 31 + Objects.hashCode(user);
    }
}
