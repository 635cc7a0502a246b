package app.core;

/**
 * Which screen of the launcher shows: none (another app is in front), home or search.
 */
public enum ScreenState {
    /**
     * Not a Screen value: it stands for no launcher screen at all.
     */
    HIDDEN,
    HOME,
    SEARCH
}
