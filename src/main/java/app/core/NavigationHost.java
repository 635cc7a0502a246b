package app.core;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host of the launcher's navigation, resolved from the container.
 */
public final class NavigationHost {

    /** Set once the gesture-navigation dialog is dismissed. */
    public boolean gestureNavigationDialogDismissed;

    /** The views that take touches for a part of the launcher, with that part. */
    public final java.util.WeakHashMap<android.view.View, String> touchTargets = new java.util.WeakHashMap<>();

    public void registerTouchTarget(android.view.View view, String part) {
        touchTargets.put(view, part);
    }

    /** The views that show the launcher's items, with the screen that each is on. */
    public final Map<View, ScreenType> trackedViews = new WeakHashMap<>();

    public void trackView(View view, ScreenType screen) {
        trackedViews.put(view, screen);
    }
}
