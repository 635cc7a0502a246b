package app.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dralalio.launcher.widget.WidgetHostManager;
import dralalio.launcher.widget.WidgetManager;

import java.util.List;
import java.util.function.Consumer;

/**
 * Gives a widget holder the home screen's widget item (the one added last) now and whenever the
 * items change, binds it again when the widget providers change, and sends the widget its size as
 * options each time the holder's view is laid out at another size. While the owner is started, the
 * host listens for the widgets' updates; once it is destroyed, the loader lets go.
 */
public final class ProviderLoader implements Runnable, WidgetHostManager.ProvidersChangedListener, LifecycleEventObserver,
        View.OnLayoutChangeListener {

    public final WidgetViewHolder holder;
    public final Consumer<WidgetPreviewItem> listener;
    public final ContextScope scope;

    public ProviderLoader(WidgetViewHolder holder, LifecycleOwner owner, Consumer<WidgetPreviewItem> listener) {
        this.holder = holder;
        this.listener = listener;
        this.scope = ObjectWrapper.wrap(owner);
        holder.container.addOnLayoutChangeListener(this);
        WidgetManager manager = holder.widgetManager;
        manager.getItemListeners().add(this);
        manager.getHostManager().listeners.add(this);
        owner.getLifecycle().addObserver(this);
        run();
    }

    @Override
    public void run() {
        List<WidgetPreviewItem> items = holder.widgetManager.getItems();
        if (!items.isEmpty()) {
            holder.updateItem(items.get(items.size() - 1));
            // The holder's item, which a restore during the update may have replaced.
            listener.accept(holder.itemInfo);
        }
    }

    @Override
    public void onProvidersChanged() {
        if (holder.isAttachedToHost && holder.itemInfo != null) {
            holder.bindWidgetView(holder.itemInfo);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WidgetPreviewItem item = holder.itemInfo;
        boolean resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
        if (resized && holder.boundView != null && item != null && item.maxHeight != null) {
            BackgroundRunner.launch(scope, null, (scope, completion) -> item.updateWidgetAsync(holder.widgetManager, (kotlin.coroutines.Continuation) completion), 3);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        WidgetManager manager = holder.widgetManager;
        if (event == Lifecycle.Event.ON_START) {
            manager.getHostManager().setListening(true);
        } else if (event == Lifecycle.Event.ON_STOP) {
            manager.getHostManager().setListening(false);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            manager.getItemListeners().remove(this);
            manager.getHostManager().listeners.remove(this);
        }
    }
}
