package app.core;

/**
 * The theme overlay that an activity asks for (BaseActivity.getActionBarMode).
 */
public enum ThemeOverlayMode {
    /** No overlay and no action bar. */
    NONE,
    /** The wallpapers screen's. */
    NIAGARA_WALLPAPERS,
}
