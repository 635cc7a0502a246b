package app.core;

/**
 * The state of the menu when one of its actions is clicked.
 */
public enum UiState {
    /**
     * The only state; a click on an action carries it.
     */
    OPEN
}
