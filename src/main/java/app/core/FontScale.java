package app.core;

/**
 * The factor by which a theme scales its text.
 */
public final class FontScale {

    /**
     * As a factor, 1.5 turns 14 into 21, and 1 leaves text as it is.
     */
    public final float value;

    public FontScale(float value) {
        this.value = value;
    }
}
