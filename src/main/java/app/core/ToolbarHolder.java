package app.core;

/**
 * Holds the toolbar controller that a posted ToolbarRunnable refreshes.
 */
public final class ToolbarHolder {

    /**
     * Final, so a posted runnable refreshes the controller given here.
     */
    public final ToolbarHost controller;

    public ToolbarHolder(ToolbarHost controller) {
        this.controller = controller;
    }
}
