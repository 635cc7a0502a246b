package app.core;

import android.graphics.drawable.Drawable;

/**
 * A section shown by its icon, which the handle tints; the tinted copy is kept with the tint it
 * was made for.
 */
public final class IconSection implements ScrollbarSection {

    /**
     * The untinted source; it stays as given, and each tinted copy is made from it.
     */
    public final Drawable icon;
    /**
     * Null until a tinted copy exists. Reuse drawable only while this equals the handle's current
     * tint.
     */
    public Integer cachedTint;
    public Drawable drawable;

    public IconSection(Drawable icon) {
        this.icon = icon;
    }
}
