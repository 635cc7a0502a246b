package app.core;

/**
 * A colour that a dialog's builder gives to a layout or to the dialog's background.
 */
public final class DialogColor {

    /** The colour as ARGB. */
    public final int color;

    /**
     * An int colour packs alpha, red, green and blue, a byte each, as Android's Color does.
     */
    public DialogColor(int color) {
        this.color = color;
    }

    /** A promotion: its text and the line under it. */
    public static final class PromoItem {
        public final String text;
        public final String subtitle;

        /**
         * Both texts are kept as given.
         */
        public PromoItem(String text, String subtitle) {
            this.text = text;
            this.subtitle = subtitle;
        }
    }
}
