package app.core;

/**
 * The home screen's pages and the item that has the focus.
 */
public final class PageManager {

    public Object focusedItem;

    public final Object getFocusedItem() {
        return focusedItem;
    }
}
