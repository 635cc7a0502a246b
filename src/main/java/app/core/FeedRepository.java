package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feed's content, and the screens that it tells of changes to their items.
 */
public final class FeedRepository {

    public final CopyOnWriteArrayList<FeedItemBase> screens = new CopyOnWriteArrayList<>();

    /** Stops telling the screen of changes, until it is bound again. */
    public void detach(FeedItemBase screen) {
        screens.remove(screen);
    }

    public void unregister(FeedItemBase screen) {
        screens.remove(screen);
    }
}
