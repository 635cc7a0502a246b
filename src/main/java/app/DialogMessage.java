package app;

import android.widget.TextView;

/**
 * How a dialog's message shows, applied to the message's view.
 */
public interface DialogMessage {

    /**
     * Called with the dialog's message view, to style or fill it.
     */
    void apply(TextView message);
}
