package app.core;

import dralalio.launcher.util.SwitchCaseException;

import dralalio.launcher.widget.WidgetManager;

/**
 * Work that a widget holder posts for the manager. Code 0 gives the holders their items again, as
 * when a widget's provider was not found while it was bound.
 */
public final class ReloadTask implements Runnable {

    public final WidgetManager manager;
    public final int code;
    public final WidgetPreviewItem item;

    public ReloadTask(WidgetManager manager, int code, WidgetPreviewItem item) {
        this.manager = manager;
        this.code = code;
        this.item = item;
    }

    @Override
    public void run() {
        if (code != 0) {
            throw new SwitchCaseException(code);
        }
        manager.notifyChanged();
    }
}
