package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import kotlin.jvm.functions.Function2;

/**
 * A list of items kept in their order, each shown in a view made from its layout; the layout is
 * the view type that the subclass makes a holder for.
 */
public abstract class SectionedAdapter<T extends ItemTypes.Item<T>> extends RecyclerView.Adapter<ItemTypes.ItemHolder> {
    public final SortedList<T> items;

    public SectionedAdapter(Class<T> type) {
        // The callback forwards SortedList changes to this adapter as insert, remove, move and
        // change notifications.
        this.items = new SortedList<>(type, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T first, T second) {
                // Ordering only. Identity comes from matches, and contents from
                // areContentsTheSame.
                return first.compareTo(second);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                // Asked only for items that match. False makes the row bind again.
                return oldItem.areContentsTheSame(newItem);
            }

            @Override
            public boolean areItemsTheSame(T first, T second) {
                // Matching items count as one item updated in place, not as an added one.
                return first.matches(second);
            }
        });
    }

    public abstract Context getContext();

    public abstract ItemTypes.ItemHolder onCreateViewHolder(View view, int viewType);

    /** Runs the action with the clicked view and the item that the holder shows. */
    public static <I> void bindClickListener(ViewHolder<? extends I> holder, View view, Function2<? super View, ? super I, ?> action) {
        // The item is read at click time, so a rebound holder passes its current item.
        view.setOnClickListener(v -> action.invoke(v, holder.item));
    }

    @Override
    public final ItemTypes.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id. It is inflated against the parent without being
        // attached to it.
        return onCreateViewHolder(LayoutInflater.from(getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public final void onBindViewHolder(ItemTypes.ItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // Items with the same layout share holders, because the layout id is the view type.
        return items.get(position).getLayoutRes();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
