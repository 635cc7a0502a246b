package app.core;

import android.os.Build;

/**
 * Build-time switches of the launcher.
 */
public final class BuildConfig {
    // A conversation says that it is a group one from Android 9 on; before, its title tells.
    public static final boolean NOTIFICATIONS_USE_GROUP_CONVERSATION_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    public static final boolean NOTIFICATIONS_USE_CONVERSATION_TITLE = true;
    public static final boolean DISCOVERABLE_APPS_ENABLED = true;
}
