package app.core;

import android.graphics.Typeface;

/**
 * How the launcher's text looks: its typeface, and the font scale or null for none.
 */
public class ThemeStyle {

    public FontScale scale;

    public Typeface getTypeface(boolean bold, boolean italic) {
        // Both flags give Typeface.BOLD_ITALIC; neither gives Typeface.NORMAL.
        return Typeface.create(Typeface.DEFAULT, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }
}
