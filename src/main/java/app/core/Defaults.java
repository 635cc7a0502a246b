package app.core;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    public static final DisplayConfig defaultConfig = DisplayConfig.DEFAULT;
    public static final AppTheme defaultTheme;
    // The default (empty) list; RoomBuilderProvider reads it so that Defaults is initialized first.
    public static final List list = Collections.emptyList();

    static {
        // Reading the id initializes ThemeIds before the default theme.
        int themeId = ThemeIds.DEFAULT;
        defaultTheme = AppTheme.DEFAULT;
    }

    public static final AppTheme getDefaultTheme() {
        return defaultTheme;
    }
}
