package app.core;

import android.view.View;

/**
 * A holder that shows one type of item and keeps the item it shows.
 */
public abstract class ViewHolder<T> extends ItemTypes.ItemHolder {
    public T item;

    public ViewHolder(View view) {
        super(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void bind(Object item) {
        // Kept before bindItem runs, so bindItem can already read item; the cast is unchecked.
        this.item = (T) item;
        bindItem((T) item);
    }

    public abstract void bindItem(T item);
}
