package app.core;

/**
 * Events that the home screen's parts post on the launcher's event bus.
 */
public enum UiEvent {
    PEEK_STATUS_BAR,
    HIDE_STATUS_BAR
}
