package app.core;

import android.view.View;

/**
 * The host of the launcher's navigation, resolved from the container.
 */
public final class NavigationHost {

    /** Set once the gesture-navigation dialog is dismissed. */
    public boolean gestureNavigationDialogDismissed;

    /** The views that take touches for a part of the launcher, with that part. */
    public final java.util.WeakHashMap<android.view.View, String> touchTargets = new java.util.WeakHashMap<>();

    public void registerTouchTarget(android.view.View view, String part) {
        // Weak keys: a view that nothing else references drops out of the map without being
        // unregistered.
        touchTargets.put(view, part);
    }

    /** A view that shows the launcher's items takes touches for the screen that it is on. */
    public void trackView(View view, ScreenType screen) {
        // Keyed by the enum constant's name, so renaming a ScreenType constant changes the part
        // recorded.
        registerTouchTarget(view, screen.name());
    }
}
