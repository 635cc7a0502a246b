package app.core;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic, as AndroidX's ColorUtils.
 */
public final class ColorBlending {

    private ColorBlending() {
    }

    /**
     * alpha runs from 0 to 255; ColorUtils throws for any other value.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * The foreground is drawn over the background by its alpha.
     */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
