package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

/**
 * An icon over a round background: the background takes the given share (contrast) of the icon's
 * colour, and the icon, tinted in its colour, sits inside the padding (in dp).
 */
public final class ConcaveIconDrawable extends Drawable {

    public final Drawable icon;
    public final int padding;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConcaveIconDrawable(Context context, Drawable icon, int backgroundColor, int iconColor, float contrast, int paddingDp) {
        this.icon = Drawables.getDrawable(icon);
        // The tint is set once here, so later icon colour changes need a new drawable.
        this.icon.setTint(iconColor);
        // dp to pixels, truncated: 8 dp at density 2.75 gives 22 px.
        this.padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        // A contrast of 0 gives backgroundColor, 1 gives iconColor, and 0.25 a quarter of the way
        // between them.
        this.paint.setColor(ColorUtils.blendARGB(backgroundColor, iconColor, contrast));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The circle fits the shorter side, so a non-square bound still gets a round background.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        // Bounds are set on every draw, so the icon follows this drawable's bounds, inset by the
        // padding on all four sides.
        icon.setBounds(bounds.left + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding);
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter reaches the background only, not the icon.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
