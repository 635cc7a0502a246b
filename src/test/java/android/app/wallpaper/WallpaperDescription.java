package android.app.wallpaper;

/**
 * Placeholder for Android 16's WallpaperDescription, which android-all for SDK 35 lacks: Robolectric
 * 4.18.1's ShadowWallpaperManager names it in its methods, so WallpaperManager can't be set up
 * without it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
