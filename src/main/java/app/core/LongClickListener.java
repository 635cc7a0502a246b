package app.core;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Runs a long-click action with the view and the item that the holder shows; the action tells
 * whether it took the long click.
 */
public final class LongClickListener<I> implements View.OnLongClickListener {
    public final ViewHolder<? extends I> holder;
    public final Function2<? super View, ? super I, Boolean> action;
    public final SectionedAdapter<?> adapter;

    public LongClickListener(ViewHolder<? extends I> holder, Function2<? super View, ? super I, Boolean> action, SectionedAdapter<?> adapter) {
        this.holder = holder;
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no item bound, the long click is declined and the view treats it as not consumed.
        // Otherwise the action decides.
        return holder.item != null && action.invoke(view, holder.item);
    }
}
