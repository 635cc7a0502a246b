package app.core;

/**
 * Runs the events that a menu's selected actions dispatch.
 */
public interface ActionController {

    /**
     * Runs one event; animate says whether its effect is shown animated.
     */
    void dispatch(WidgetEvent event, boolean animate);
}
