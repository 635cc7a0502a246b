package app.core;

import android.os.Build;

/**
 * The platform's API level.
 */
public final class BuildInfo {

    public static final int level = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
