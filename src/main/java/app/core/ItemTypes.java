package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The items of a SectionedAdapter and the holders that show them.
 */
public final class ItemTypes {
    private ItemTypes() {
    }

    /** An item: its order among the others, its identity and content, and its layout. */
    public interface Item<T> extends Comparable<T> {
        /**
         * Whether other is the same item. areContentsTheSame is asked only for pairs that match,
         * to decide whether to rebind.
         */
        boolean matches(T other);

        boolean areContentsTheSame(T other);

        int getLayoutRes();
    }

    /** Shows an item in a view made from the item's layout. */
    public abstract static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }

        /**
         * Takes Object, so each holder must cast to the item type it is made for.
         */
        public abstract void bind(Object item);
    }
}
