package app.core;

import android.view.View;

/**
 * An item of an ItemList: how it shows, binds and answers taps, long presses and keys.
 */
public interface ItemHandler {
    int getDisplayMode();

    boolean isExpanded();

    int getPlaybackStateCode();

    int getSortOrder();

    void bind(ItemViewHolder holder);

    void onClick(ItemClickSource adapter, ItemViewHolder holder, View view);

    /**
     * ItemList returns this from its long-click listener, so true consumes the press.
     */
    boolean onLongPress(ItemList adapter, View view);

    /**
     * action is passed as an int code.
     */
    boolean handleKeyEvent(int action);
}
