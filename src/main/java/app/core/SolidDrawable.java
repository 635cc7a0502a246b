package app.core;

import android.graphics.drawable.ColorDrawable;

/**
 * A drawable of one colour, as Android's ColorDrawable.
 */
public final class SolidDrawable extends ColorDrawable {

    /**
     * The colour is an ARGB int, as ColorDrawable takes it.
     */
    public SolidDrawable(int color) {
        super(color);
    }
}
