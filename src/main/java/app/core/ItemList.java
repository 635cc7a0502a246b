package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items that bind their own rows and answer their taps: here the media rows.
 */
public final class ItemList extends RecyclerView.Adapter<ItemViewHolder> implements ItemClickSource {
    public final ArrayList<ListItem> items = new ArrayList<>();

    /**
     * The old items are dropped first, and the whole list is redrawn because nothing is diffed.
     */
    public void setItems(List<? extends ListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item gives its own view type.
        return items.get(position).viewType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the media layout, so its view ids are present on every holder.
        return new MediaViewHolder(ViewUtils.inflate(parent, R.layout.media_row));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Every item must also be an ItemHandler, or this cast throws.
        ItemHandler item = (ItemHandler) items.get(position);
        item.bind(holder);
        // One listener serves the row and its three buttons, so the item reads view to tell which
        // was tapped.
        View.OnClickListener click = view -> item.onClick(this, holder, view);
        holder.rootView.setOnClickListener(click);
        holder.rootView.findViewById(R.id.action_skip_previous).setOnClickListener(click);
        holder.rootView.findViewById(R.id.action_play).setOnClickListener(click);
        holder.rootView.findViewById(R.id.action_skip_next).setOnClickListener(click);
        // The item's answer becomes the listener's result, so it decides whether the press is
        // consumed.
        holder.rootView.setOnLongClickListener(view -> item.onLongPress(this, view));
    }
}
