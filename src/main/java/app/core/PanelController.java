package app.core;

/**
 * Closes the panels that are open over the home screen.
 */
public interface PanelController {

    void dismiss();
}
