package app.core;

/**
 * The launcher's preferences, as a page of a panel.
 */
public final class PreferencesPage {
    public final Panel panel;
    public final boolean searchable;

    public PreferencesPage(Panel panel, boolean searchable) {
        this.panel = panel;
        this.searchable = searchable;
    }
}
