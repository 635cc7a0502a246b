package app.core;

import dralalio.launcher.R;

/**
 * The launcher's theme, a singleton of the container.
 */
public final class Theme {

    /**
     * The look that the launcher shows.
     */
    public static ThemeStyle theme = new ThemeStyle();

    /**
     * Returns the static field, so every Theme instance shares one style.
     */
    public static ThemeStyle getTheme() {
        return theme;
    }

    /**
     * The style that the launcher's screens take.
     */
    public final int activityTheme = R.style.AppTheme;
}
