package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * An icon tinted in one colour over a background of another, inset by a share of its size.
 */
public final class TintedIconDrawable extends LayerDrawable {

    public final float inset;

    public TintedIconDrawable(Context context, Drawable icon, int backgroundColor, int iconColor, float inset, int defaults) {
        super(new Drawable[] {new ColorDrawable(backgroundColor), tinted(icon, iconColor)});
        this.inset = inset;
    }

    private static Drawable tinted(Drawable icon, int color) {
        // Mutated so the tint does not reach other drawables that share this icon's state.
        Drawable drawable = icon.mutate();
        drawable.setTint(color);
        return drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // inset is a share of the width, e.g. 0.25 on 96 px gives 24 px on every side.
        int px = Math.round(bounds.width() * inset);
        // Layer 1 is the icon; the background at layer 0 still fills the bounds.
        setLayerInset(1, px, px, px, px);
        super.onBoundsChange(bounds);
    }
}
