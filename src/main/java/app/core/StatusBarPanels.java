package app.core;

/**
 * Opens the status bar's panels through the platform's StatusBarManager; its calls are written out
 * where they are made.
 */
public final class StatusBarPanels {

    public static final StatusBarPanels INSTANCE = new StatusBarPanels();

    /**
     * Private, so INSTANCE stays the only instance of the class.
     */
    private StatusBarPanels() {
    }
}
