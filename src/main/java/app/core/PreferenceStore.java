package app.core;

/**
 * The launcher's preference store, resolved from the container.
 */
public final class PreferenceStore {

    /**
     * The chosen theme's look.
     */
    public final ThemeStyle getTheme() {
        return Theme.getTheme();
    }
}
