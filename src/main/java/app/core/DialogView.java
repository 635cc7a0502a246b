package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of a dialog's frame (layout/dialog_frame): the scrim that dismisses it and its sheet.
 */
public final class DialogView extends FrameLayout {

    /**
     * The two-argument constructor lets layout inflation make this view from XML.
     */
    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
