package app.core;

import android.content.res.Resources;

/**
 * A layout resource that a dialog's builder adds to the dialog.
 */
public final class DialogLayout {

    public final int layoutRes;

    public DialogLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** Whether the layout shows Pro content: only once Pro is bought. */
    public boolean isPro() {
        return false;
    }

    /** Whether the layout is for a phone-sized screen. */
    public boolean isCompact() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 600;
    }
}
