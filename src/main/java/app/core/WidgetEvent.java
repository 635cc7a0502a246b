package app.core;

/**
 * Asks the controller to run an item, from the item that provided the action.
 */
public final class WidgetEvent {

    /**
     * The item that holds the action; source is the item that provided it.
     */
    public final CustomWidget host;
    public final CustomWidget source;

    public WidgetEvent(CustomWidget host, CustomWidget source) {
        this.host = host;
        this.source = source;
    }
}
