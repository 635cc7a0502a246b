package app.core;

import android.graphics.drawable.Drawable;

/**
 * Copies of drawables.
 */
public final class Drawables {

    private Drawables() {
    }

    /**
     * A copy of the drawable that can be tinted without changing the drawable or its other copies.
     */
    public static Drawable getDrawable(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return (state != null ? state.newDrawable() : drawable).mutate();
    }
}
