package app.core;

public final class Defaults {
    public static final DisplayConfig defaultConfig = DisplayConfig.DEFAULT;
    public static final AppTheme defaultTheme;

    static {
        // Reading the id initializes ThemeIds before the default theme.
        int themeId = ThemeIds.DEFAULT;
        defaultTheme = AppTheme.DEFAULT;
    }

    public static final AppTheme getDefaultTheme() {
        return defaultTheme;
    }
}
