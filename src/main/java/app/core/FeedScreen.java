package app.core;

import android.view.ViewGroup;

/**
 * A screen of feed items; the dialogs that show over it leave it as it is.
 */
public abstract class FeedScreen extends FeedItemBase {

    /**
     * Every feed screen passes the base the same fixed arguments. Only the payload and the state
     * id vary.
     */
    public FeedScreen(FeedItemPayload payload, StateId stateId) {
        super(payload, stateId, new int[0], false, null);
    }

    /** Adds each item's view to the container. */
    public final void showIn(ViewGroup container) {
        // Each item must be a FeedItem. Any other FeedEntry fails the cast with
        // ClassCastException.
        for (FeedEntry item : getItems()) {
            container.addView(((FeedItem) item).createView(container));
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onStateChanged(DialogLifecycle state) {
    }

    @Override
    public void onDestroy() {
    }
}
