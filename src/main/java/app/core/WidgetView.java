package app.core;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * The view of a widget on the home screen: the host makes one for each widget id and records it,
 * and the holder that shows it sizes it to the widget item.
 */
public class WidgetView extends AppWidgetHostView {

    /**
     * Both fields are set after construction and are null until then.
     */
    public WidgetViewHolder viewHolder;
    public WidgetPreviewItem widgetItemInfo;

    public WidgetView(Context context) {
        super(context);
    }

    public final CustomWidget getWidgetItemInfo() {
        return widgetItemInfo;
    }

    public final void setWidgetItemInfo(WidgetPreviewItem widgetItemInfo) {
        this.widgetItemInfo = widgetItemInfo;
    }

    public final void setWidgetViewHolder(WidgetViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /** Lays out and draws the widget's views again. */
    public final void refresh() {
        // Layout alone may skip drawing when the size does not change, so invalidate forces a
        // redraw.
        requestLayout();
        invalidate();
    }
}
