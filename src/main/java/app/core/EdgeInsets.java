package app.core;

import androidx.core.graphics.Insets;

/**
 * An inset of the window's edges, as androidx's Insets.
 */
public final class EdgeInsets {

    /**
     * All four edges are zero.
     */
    public static final EdgeInsets DEFAULT = new EdgeInsets(Insets.NONE);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Pixels, as androidx gives them.
     */
    public EdgeInsets(Insets insets) {
        this.left = insets.left;
        this.top = insets.top;
        this.right = insets.right;
        this.bottom = insets.bottom;
    }
}
