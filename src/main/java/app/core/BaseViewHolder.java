package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of a home-screen item's view, in the home activity.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public final LauncherActivity hostContext;
    /** The item's view, which the holder's work is posted on. */
    public final View holderView;

    public BaseViewHolder(LauncherActivity context, View itemView, boolean recyclable) {
        super(itemView);
        this.hostContext = context;
        this.holderView = itemView;
        // A holder that is not recyclable keeps its view out of the RecyclerView's pool.
        setIsRecyclable(recyclable);
    }

    /** Whether the item can be dragged to another place. */
    public boolean isDraggable() {
        // False by default; subclasses whose items can be moved override this.
        return false;
    }
}
