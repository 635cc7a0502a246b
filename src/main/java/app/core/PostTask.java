package app.core;

import dralalio.launcher.util.SwitchCaseException;

/**
 * Work that a holder posts on its view, to run once the view is attached and laid out. Code 1
 * attaches a widget holder to the host and binds its item.
 */
public final class PostTask implements Runnable {

    public final int code;
    public final WidgetViewHolder holder;

    public PostTask(int code, WidgetViewHolder holder) {
        this.code = code;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (code != 1) {
            throw new SwitchCaseException(code);
        }
        holder.isAttachedToHost = true;
        if (holder.itemInfo != null) {
            holder.bindWidgetView(holder.itemInfo);
        }
    }
}
