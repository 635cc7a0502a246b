package app.core;

import android.os.Build;

/**
 * What the platform that the launcher runs on offers, by API level.
 */
public final class FeatureFlags {

    // At least Android 12, 11, 10 and 9.
    public static final boolean h12 = Build.VERSION.SDK_INT >= 31;
    public static final boolean h11 = Build.VERSION.SDK_INT >= 30;
    public static final boolean h10 = Build.VERSION.SDK_INT >= 29;
    public static final boolean h9 = Build.VERSION.SDK_INT >= 28;
    // At least Android 8.1 and 8, 7.1 and 7, and 6.
    public static final boolean flagA = Build.VERSION.SDK_INT >= 27;
    public static final boolean flagB = Build.VERSION.SDK_INT >= 26;
    public static final boolean flagC = Build.VERSION.SDK_INT >= 25;
    public static final boolean flagD = Build.VERSION.SDK_INT >= 24;
    public static final boolean flagE = Build.VERSION.SDK_INT >= 23;

    /**
     * The window reports system gesture insets (Android 10).
     */
    public static final boolean useProfileSpec = Build.VERSION.SDK_INT >= 29;

    public static final boolean modernApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean hasBadgingSetting = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean detailListenerSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    /**
     * Light navigation bars came with Android 8.0.
     */
    public static final boolean FEATURE_LIGHT_NAV_BAR = flagB;

    /**
     * Widget providers declare the largest size that they can be resized to (Android 12).
     */
    public static final boolean resizeEnabled = h12;

    /** The confirm and reject haptics, and a fresh location fix on request (Android 11). */
    public static final boolean isHapticEnabled = h11;

    /** Notifications need the runtime permission (Android 13). */
    public static final boolean postNotificationsPermission = Build.VERSION.SDK_INT >= 33;

    /** Notifications have channels (Android 8). */
    public static final boolean notificationChannels = flagB;

    private FeatureFlags() {
    }
}
