package app.core;

/**
 * The sizes that icons and artwork are drawn at.
 */
public final class IconStyle {
    public final int screenWidth;
    public final int artworkSize;

    /**
     * Both values are stored as given; no range is checked here.
     */
    public IconStyle(int screenWidth, int artworkSize) {
        this.screenWidth = screenWidth;
        this.artworkSize = artworkSize;
    }
}
