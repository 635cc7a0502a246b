package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Makes the backgrounds of home-screen items' tiles.
 */
public final class BackgroundDrawableFactory {

    private BackgroundDrawableFactory() {
    }

    /**
     * The drawable at the given size (in pixels), the same for every item type; the mask marks
     * the arguments that the caller left at their defaults.
     */
    public static Drawable create(int size, Drawable drawable, int type, int mask) {
        // Type and mask are not read, so every item type gets this same square layer.
        LayerDrawable background = new LayerDrawable(new Drawable[]{drawable});
        // Layer 0 is forced to size by size pixels, so the drawable's own size does not count.
        background.setLayerSize(0, size, size);
        return background;
    }
}
