package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A notification's icon, loaded from the posting app.
 */
public final class IconDrawable extends DrawableWrapper {

    /**
     * Draws and sizes as the wrapped drawable, to which DrawableWrapper forwards.
     */
    public IconDrawable(Drawable drawable) {
        super(drawable);
    }
}
