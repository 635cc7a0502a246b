package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.chip.ChipGroup;

import dralalio.launcher.R;

/**
 * The views of an expanded notification row: beside the texts, its icons, conversation and chips.
 */
public final class ExpandedViewHolder extends CollapsedViewHolder {
    public final ImageView iconView;
    public final ImageView largeIconView;
    public final ViewGroup conversationContainer;
    public final ChipGroup replyChips;
    // When the row was swiped away, while its dismissal runs.
    public Long dismissTime;

    /**
     * dismissTime stays null until a swipe sets it. Any view missing from the row's layout leaves
     * its field null.
     */
    public ExpandedViewHolder(View root) {
        super(root);
        iconView = root.findViewById(R.id.icon_image_view);
        largeIconView = root.findViewById(R.id.large_icon_image_view);
        conversationContainer = root.findViewById(R.id.conversation_container);
        replyChips = root.findViewById(R.id.reply_chip_group);
    }
}
