package app.core;

import java.util.Collection;
import java.util.List;

/**
 * A screen of the launcher: its layouts, and what it is told as it starts, refreshes, binds and
 * its items change.
 */
public abstract class BaseItem {

    public final int[] layoutIds;
    public final boolean isDisposable;

    /**
     * Both values are stored as passed.
     */
    public BaseItem(int[] layoutIds, boolean isDisposable) {
        this.layoutIds = layoutIds;
        this.isDisposable = isDisposable;
    }

    public abstract void onStart();

    public abstract void onRefresh();

    public abstract void onChildAttached(DialogLifecycle childScreen);

    /**
     * Called with the page's item lists before and after a change, and the items that changed.
     */
    public abstract void onItemsChanged(PageDatabase modelId, List<? extends CustomWidget> fromModel,
            List<? extends CustomWidget> toModel, Collection<? extends CustomWidget> changes,
            Collection<? extends CustomWidget> allChanges, boolean isLoading);

    public abstract void onBind();
}
