package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a sorted list of items: items keep the order that their compareTo
 * gives, and each item names the layout of its row.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    public final SortedList<Item> items;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ItemAdapter(Class<? extends Item> itemClass) {
        // SortedList needs the item class for its backing array; the raw cast lets a subclass of
        // Item stand for Item.
        items = new SortedList<Item>((Class) itemClass, new SortedListAdapterCallback<Item>(this) {
            @Override
            public int compare(Item first, Item second) {
                // The order that compareTo gives is the row order, and SortedList relies on it
                // being consistent between calls.
                return first.compareTo(second);
            }

            @Override
            public boolean areContentsTheSame(Item oldItem, Item newItem) {
                // When this is false for the same item, the callback notifies a change and the row
                // is bound again.
                return oldItem.isSameContent(newItem);
            }

            @Override
            public boolean areItemsTheSame(Item first, Item second) {
                // Decides whether an incoming item replaces an existing one in place or is added
                // as a new row.
                return first.isSameItem(second);
            }
        });
    }

    /**
     * The holder of a row inflated from the layout that viewType names.
     */
    public abstract ViewHolder createHolder(View view, int viewType);

    /**
     * Lets the listener handle clicks on the holder's row.
     */
    public final void bindListener(ViewHolder holder, View view, View.OnClickListener listener) {
        // The listener goes on the row view that is passed, replacing any listener it had.
        view.setOnClickListener(listener);
    }

    /**
     * Shows the items, in their order.
     */
    @SuppressWarnings("unchecked")
    public final void submitList(List<? extends Item> list) {
        // replaceAll sorts the new items and dispatches the changes against the old ones; every
        // element must be an Item.
        items.replaceAll((Collection<Item>) list);
    }

    public final Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id is the view type, so onCreateViewHolder can inflate it directly.
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * A row of the list.
     */
    public interface Item extends Comparable<Object> {

        boolean isSameContent(Object otherItem);

        boolean isSameItem(Object otherItem);

        int getLayoutId();
    }

    public abstract static class ViewHolder<T extends Item> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Item item);
    }
}
