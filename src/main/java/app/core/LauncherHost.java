package app.core;

/**
 * The home activity, as the home screen's parts reach it.
 */
public interface LauncherHost {

    /**
     * LauncherActivity sets the page manager's focused item from the home widget.
     */
    PageManager getPageManager();

    EventBus getEventBus();
}
