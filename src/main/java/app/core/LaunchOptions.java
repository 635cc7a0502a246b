package app.core;

import android.os.Bundle;
import android.view.View;

/**
 * The options of an activity opened from a view.
 */
public final class LaunchOptions {
    public static final LaunchAnimation DEFAULT = new LaunchAnimation();

    /**
     * The Bundle of activity options for a launch from this view.
     */
    public static Bundle fromView(View view) {
        return ViewAnimationsKt.makeLaunchOptions(view);
    }
}
