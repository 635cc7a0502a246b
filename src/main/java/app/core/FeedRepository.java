package app.core;

/**
 * The feed's content. No screen registers for changes to its items, so a screen that detaches or
 * unregisters has nothing to undo.
 */
public final class FeedRepository {

    public void detach(FeedItemBase screen) {
    }

    /**
     * Unregistering is just detaching, and detaching has nothing to undo.
     */
    public void unregister(FeedItemBase screen) {
        detach(screen);
    }
}
