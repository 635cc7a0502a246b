package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon cut to the launcher's shape, which takes the given share of its bounds.
 */
public final class IconShaper extends Drawable {

    /**
     * Shared stateless factory, so callers need no instance to call wrap.
     */
    public static final Companion Companion = new Companion();

    public final Path shape;
    public final Drawable icon;
    public final float scale;
    /**
     * The path and matrix are reused on every draw, so drawing allocates nothing.
     */
    private final Path path = new Path();
    private final Matrix matrix = new Matrix();

    public IconShaper(Path shape, Drawable icon, float scale) {
        this.shape = shape;
        this.icon = icon;
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The shape is scaled by size, so it is expected to span the unit square. Example: bounds
        // 100x80 at scale 0.9 give size 72; centred at (50, 40), the square starts at (14, 4).
        float size = Math.min(bounds.width(), bounds.height()) * scale;
        float left = bounds.exactCenterX() - size / 2;
        float top = bounds.exactCenterY() - size / 2;
        matrix.setScale(size, size);
        matrix.postTranslate(left, top);
        shape.transform(matrix, path);
        // Save before clipping, so the clip ends at restoreToCount and does not reach later
        // drawing on the canvas.
        int saved = canvas.save();
        canvas.clipPath(path);
        // The icon is set to the square the shape fills, rounded to whole pixels, so it lines up
        // with the clip.
        icon.setBounds(Math.round(left), Math.round(top), Math.round(left + size), Math.round(top + size));
        icon.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Companion {

        public Drawable wrap(Path shape, Drawable icon, float scale, int defaults) {
            return new IconShaper(shape, icon, scale);
        }
    }
}
