package app.core;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The sections of the shown list: the root screen's, or those of the screen over it while that
 * one is active.
 */
public final class ScrollManager {

    /**
     * Starts as an empty list, not null, so observers can read it before anything is posted.
     */
    public final MutableLiveData<List<FeedSection.Item>> state = new MutableLiveData<>(EmptyList.INSTANCE);
    public List<FeedSection.Item> rootItems = EmptyList.INSTANCE;
    // Whether the root's sections show; the screen over the root that pushed its own, if any.
    public boolean rootAttached;
    public FeedItemBase current;

    /**
     * Forgets a screen that is no longer current, so that the root shows its sections again.
     */
    public void refresh() {
        // A screen that is still active keeps its sections. Only an inactive one is dropped.
        if (current != null && !current.isScreenActive()) {
            current = null;
            rootAttached = false;
        }
    }
}
