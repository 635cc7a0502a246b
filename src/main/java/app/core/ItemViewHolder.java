package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of an ItemList's row.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public ItemViewHolder(View rootView) {
        // rootView is the same view that RecyclerView keeps as itemView.
        super(rootView);
        this.rootView = rootView;
    }
}
