package app.core;

import android.os.Build;

/**
 * Which system broadcasts the launcher listens for.
 */
public final class PlatformFlags {

    // Switches that leave the wallpaper and the other apps' actions out; both off.
    public static boolean skipWallpaperAction;
    public static boolean skipExternalActions;

    /**
     * Work profiles report becoming available, unavailable and unlocked (Android 7).
     */
    public static final boolean hasProfileStateActions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    private PlatformFlags() {
    }
}
