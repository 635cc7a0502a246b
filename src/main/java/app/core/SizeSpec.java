package app.core;

import androidx.core.graphics.Insets;

/**
 * An inset of the window's edges, as androidx's Insets: width is its left edge, spacing its top,
 * height its right and size its bottom.
 */
public final class SizeSpec {

    public static final SizeSpec DEFAULT = new SizeSpec(Insets.NONE);

    public final int width;
    public final int spacing;
    public final int height;
    public final int size;

    public SizeSpec(Insets insets) {
        this.width = insets.left;
        this.spacing = insets.top;
        this.height = insets.right;
        this.size = insets.bottom;
    }
}
