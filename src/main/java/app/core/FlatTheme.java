package app.core;

import android.content.Context;

/**
 * A look whose icons show as flat colours.
 */
public final class FlatTheme extends ThemeStyle {

    /**
     * Held as given, so the theme keeps this context alive as long as itself.
     */
    public final Context context;

    public FlatTheme(Context context) {
        this.context = context;
    }
}
