package app.core;

/**
 * The launcher's settings, a singleton of the container.
 */
public final class Settings {

    // The wallpaper's main colour and the colour of text over it, as the wallpaper host sets them.
    public int wallpaperColor;
    /**
     * Both are 0 until the wallpaper host sets them.
     */
    public int onWallpaperColor;
}
