package app.core;

/**
 * Colour contrast, on androidx's ColorUtils.
 */
public final class ColorUtils {

    /**
     * The colour, darkened or lightened in steps until it reaches the contrast ratio against the
     * background.
     */
    public static int ensureContrast(int color, int background, double ratio) {
        // The colour's alpha is dropped, so the result is always opaque.
        int opaque = color | 0xFF000000;
        boolean darken = androidx.core.graphics.ColorUtils.calculateLuminance(background) > 0.5;
        int target = darken ? 0xFF000000 : 0xFFFFFFFF;
        // Step n blends n/20 of the way to black or white: step 0 is the colour itself, step 10 is
        // halfway and step 20 is the target. If even the target falls short, the target is
        // returned.
        for (int step = 0; step <= 20
                && androidx.core.graphics.ColorUtils.calculateContrast(opaque, background | 0xFF000000) < ratio; step++) {
            opaque = androidx.core.graphics.ColorUtils.blendARGB(color | 0xFF000000, target, step / 20f);
        }
        return opaque;
    }
}
