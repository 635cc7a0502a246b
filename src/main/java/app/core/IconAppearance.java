package app.core;

import android.graphics.Path;

/**
 * The look of the launcher's icons: their shape, drawn in a square of side 1, and their scale.
 */
public final class IconAppearance {

    // A circle.
    public static final IconAppearance DEFAULT = new IconAppearance(circle(), 1f);

    /**
     * DEFAULT's path is shared by every user of DEFAULT. Changing it changes all their icons.
     */
    public final Path shape;
    public final float scale;

    public IconAppearance(Path shape, float scale) {
        this.shape = shape;
        this.scale = scale;
    }

    public Path getShape() {
        return shape;
    }

    private static Path circle() {
        Path path = new Path();
        // Centre (0.5, 0.5) with radius 0.5, so the circle touches all four sides of the unit
        // square.
        path.addCircle(0.5f, 0.5f, 0.5f, Path.Direction.CW);
        return path;
    }
}
