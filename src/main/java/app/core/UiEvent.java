package app.core;

/**
 * Events that the home screen's parts post on the launcher's event bus.
 */
public enum UiEvent {
    PEEK_STATUS_BAR,
    HIDE_STATUS_BAR,
    // What the home-widget settings ask the home screen for.
    MOVE_HOME_WIDGET,
    EDIT_FAVORITES,
    OPEN_SETTINGS
}
