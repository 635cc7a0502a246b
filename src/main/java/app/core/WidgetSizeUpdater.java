/*
 * A Runnable that resizes a widget host view when run, passing null first and then the same width
 * and height as both the minimum and the maximum size.
 */
package app.core;

import android.appwidget.AppWidgetHostView;

public final class WidgetSizeUpdater implements Runnable {
    public final int height;
    public final AppWidgetHostView hostView;
    public final int width;

    public WidgetSizeUpdater(WidgetView hostView, int width, int height) {
        this.hostView = hostView;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        hostView.updateAppWidgetSize(null, width, height, width, height);
    }
}
