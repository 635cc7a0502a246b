package app.core;

/**
 * The screens of the home activity.
 */
public enum Screen {
    /**
     * The screens the home activity can show. ScreenState adds HIDDEN for none.
     */
    HOME,
    SEARCH
}
