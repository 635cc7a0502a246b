package core;

/**
 * A colour with another alpha, as androidx's ColorUtils.setAlphaComponent.
 */
public final class TintColorUtils {

    private TintColorUtils() {
    }

    public static int withAlpha(int color, int alpha) {
        // Alpha must be 0 to 255, or setAlphaComponent throws; e.g. 0xFF112233 with 0x80 gives
        // 0x80112233.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
