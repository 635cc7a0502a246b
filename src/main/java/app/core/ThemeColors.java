package app.core;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/**
 * Theme colours, as Material's MaterialColors.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    public static int getColor(Context context, int attribute, int defaultValue) {
        return MaterialColors.getColor(context, attribute, defaultValue);
    }

    /**
     * The overlay laid over the background at the given fraction of its alpha.
     */
    public static int layer(float overlayAlpha, int background, int overlay) {
        // Reordered for Material's layer, which takes the background first and the alpha last.
        return MaterialColors.layer(background, overlay, overlayAlpha);
    }
}
