package app.core;

/**
 * An item of a list, of a view type, with its metadata.
 */
public abstract class ListItem {

    /**
     * Fixed for the item's life, so an adapter can pick the row layout from it.
     */
    public final int viewType;

    /**
     * Each item owns its own Meta, created with it and never replaced.
     */
    public final Meta meta = new Meta();

    public ListItem(int viewType) {
        this.viewType = viewType;
    }

    public static final class Meta {

        /**
         * Set for items that only configure the list, which ItemVisibilityFilter hides.
         */
        public boolean config;
    }
}
