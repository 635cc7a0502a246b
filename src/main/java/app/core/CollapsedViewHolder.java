package app.core;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * The text views of a notification row.
 */
public class CollapsedViewHolder {
    public final View root;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView messageView;
    public final TextView timeView;

    public CollapsedViewHolder(View root) {
        this.root = root;
        // Each lookup gives null when the layout lacks that id, so any of these fields may be
        // null.
        titleView = root.findViewById(R.id.header_text_view);
        contentView = root.findViewById(R.id.content_text_view);
        messageView = root.findViewById(R.id.message_text_view);
        timeView = root.findViewById(R.id.time_text_view);
    }
}
