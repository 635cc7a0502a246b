package app.core;

/**
 * Where a click on an item comes from.
 */
public enum ClickSource {
    /**
     * The only source that callers can give.
     */
    MENU
}
