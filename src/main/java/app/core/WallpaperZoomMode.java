package app.core;

/**
 * Which way the expanded wallpaper zooms: out of its thumbnail, or back onto it.
 */
public enum WallpaperZoomMode {
    /**
     * The ordinals carry no stored meaning; only identity is compared.
     */
    EXPAND,
    COLLAPSE
}
