package app.core;

import android.os.Build;

/**
 * What the platform that the launcher runs on offers, by API level.
 */
public final class FeatureFlags {

    // At least Android 12, 11, 10 and 9.
    public static final boolean atLeastS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    /**
     * Each flag is fixed when the class loads. On Android 10 (API 29), atLeastQ down to atLeastM
     * hold, while atLeastR and atLeastS do not.
     */
    public static final boolean atLeastR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean atLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean atLeastP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    // At least Android 8.1 and 8, 7.1 and 7, and 6.
    public static final boolean atLeastOMR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    public static final boolean atLeastO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean atLeastNMR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    public static final boolean atLeastN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean atLeastM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /**
     * The window reports system gesture insets (Android 10).
     */
    public static final boolean useProfileSpec = atLeastQ;

    /**
     * These follow Android 6, 8 and 11 through the level flags above, so a change of level is made
     * there, not at each check.
     */
    public static final boolean modernApi = atLeastM;
    public static final boolean hasBadgingSetting = atLeastO;
    public static final boolean detailListenerSettings = atLeastR;

    /**
     * Light navigation bars came with Android 8.0.
     */
    public static final boolean FEATURE_LIGHT_NAV_BAR = atLeastO;

    /**
     * Widget providers declare the largest size that they can be resized to (Android 12).
     */
    public static final boolean resizeEnabled = atLeastS;

    /** The confirm and reject haptics, and a fresh location fix on request (Android 11). */
    public static final boolean isHapticEnabled = atLeastR;

    /** Notifications need the runtime permission (Android 13). */
    public static final boolean postNotificationsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    /** Notifications have channels (Android 8). */
    public static final boolean notificationChannels = atLeastO;

    /**
     * Holds constants only.
     */
    private FeatureFlags() {
    }
}
