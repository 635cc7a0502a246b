package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A placeholder artwork: the icon at the artwork size of the icon style.
 */
public final class ArtworkDrawable extends DrawableWrapper {
    public final int screenWidth;
    public final int artworkSize;

    public ArtworkDrawable(Drawable icon, int screenWidth, int artworkSize) {
        super(icon);
        this.screenWidth = screenWidth;
        this.artworkSize = artworkSize;
    }

    @Override
    public int getIntrinsicWidth() {
        // Width and height are both the artwork size, whatever the wrapped icon's own size is.
        return artworkSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return artworkSize;
    }
}
