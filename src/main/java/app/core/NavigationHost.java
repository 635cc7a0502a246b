package app.core;

/**
 * The host of the launcher's navigation, resolved from the container.
 */
public final class NavigationHost {

    /** Set once the gesture-navigation dialog is dismissed. */
    public boolean gestureNavigationDialogDismissed;
}
