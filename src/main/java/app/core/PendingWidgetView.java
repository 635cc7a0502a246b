package app.core;

import android.content.Context;

/**
 * The place of a widget whose view is made while the host does not listen; the next bind while
 * it listens replaces it with a real view.
 */
public final class PendingWidgetView extends WidgetView {

    public PendingWidgetView(Context context) {
        super(context);
    }
}
