/*
 * Extends the platform widget host, recording each view it creates in a map keyed by widget id.
 * Listening is reference-counted through a ListenerCounter: each start adds one, each stop removes
 * one, and the platform host stops only when the count reaches zero. After a successful start,
 * views that are still attached are rebound to their items. Provider-change events are passed on
 * to the registered listeners.
 */
package dralalio.launcher.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.util.SparseArray;

import app.core.ListenerCounter;
import app.core.WidgetPreviewItem;
import app.core.WidgetView;
import app.core.WidgetViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetHostManager extends AppWidgetHost {
    public static final WidgetHostManagerCompanion Companion = new WidgetHostManagerCompanion();
    /**
     * Counts startListening calls not yet matched by stopListening; super.stopListening runs only
     * when it drops to zero.
     */
    public final ListenerCounter counter;
    /**
     * Filled by onCreateView. One entry is removed in deleteAppWidgetId, and all entries are
     * removed in clearViews.
     */
    public final SparseArray<WidgetView> viewsById;
    public final ArrayList<ProvidersChangedListener> listeners;
    /**
     * Set before the platform call, so it reflects the last request even when that call failed.
     */
    public boolean listening;

    public interface ProvidersChangedListener {
        void onProvidersChanged();
    }

    public static final class WidgetHostManagerCompanion {
        // Companion object
    }

    public WidgetHostManager(Context context, ListenerCounter counter) {
        // The second argument is the host id the platform uses to group this host's widgets.
        super(context, 4354);
        this.counter = counter;
        this.viewsById = new SparseArray<>();
        this.listeners = new ArrayList<>();
    }

    /**
     * Acts only on a change. With listening false, setListening(true) raises the count from 0 to
     * 1, and a second setListening(true) does nothing.
     */
    public final void setListening(boolean listening) {
        if (this.listening != listening) {
            if (listening) {
                startListening();
            } else {
                stopListening();
            }
        }
    }

    @Override
    public final void clearViews() {
        super.clearViews();
        // Clearing the map as well keeps startListening from rebinding views the platform has
        // dropped.
        this.viewsById.clear();
    }

    @Override
    public final void deleteAppWidgetId(int appWidgetId) {
        super.deleteAppWidgetId(appWidgetId);
        // Dropping the entry means startListening will not rebind a deleted widget's view.
        this.viewsById.remove(appWidgetId);
    }

    @Override
    public final void onProvidersChanged() {
        if (!this.listeners.isEmpty()) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            Iterator it = new ArrayList(this.listeners).iterator();
            while (it.hasNext()) {
                ((ProvidersChangedListener) it.next()).onProvidersChanged();
            }
        }
    }

    @Override
    public final void startListening() {
        this.listening = true;
        // The flag and count rise before the platform call. If that call fails and the method
        // returns early, both stay raised, and a later stopListening still balances the count.
        this.counter.count++;
        try {
            super.startListening();
        } catch (NullPointerException e) {
            // A NullPointerException from the platform ends the call quietly, and no views are
            // rebound.
            return;
        } catch (Exception e2) {
            // Only a cause of TransactionTooLargeException or DeadObjectException is absorbed, in
            // which case the method returns without rebinding; any other exception is rethrown.
            if (!(e2.getCause() instanceof TransactionTooLargeException) && !(e2.getCause() instanceof DeadObjectException)) {
                throw e2;
            }
            return;
        }
        // Once listening works again, resizable views that are still on screen and attached to a
        // holder are rebound to their item.
        // The loop walks backwards over the map, from the last index down to zero.
        for (int i = this.viewsById.size() - 1; -1 < i; i--) {
            WidgetView widgetHostView = this.viewsById.valueAt(i);
            if (widgetHostView instanceof WidgetView) {
                if (widgetHostView.isAttachedToWindow()) {
                    WidgetViewHolder viewHolder = widgetHostView.viewHolder;
                    // A view is rebound only when its holder exists, is marked as attached to the
                    // host, and still has an item.
                    if (viewHolder != null && viewHolder.isAttachedToHost) {
                        WidgetPreviewItem item = viewHolder.itemInfo;
                        if (item != null) {
                            viewHolder.bindWidgetView(item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void stopListening() {
        this.listening = false;
        // Stopping more times than starting throws, even though listening has already been set to
        // false. With a count of 2, the first stop leaves it at 1 and the platform keeps
        // listening; the second stop brings it to 0 and stops the platform host.
        if (!(this.counter.count > 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.counter.count--;
        if (this.counter.count == 0) {
            try {
                super.stopListening();
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public final AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        WidgetView widgetHostView = new WidgetView(context);
        // A second view for the same id replaces the earlier entry, so only the latest view is
        // rebound later.
        this.viewsById.put(appWidgetId, widgetHostView);
        return widgetHostView;
    }

    @Override
    public final void onProviderChanged(int appWidgetId, AppWidgetProviderInfo appWidget) {
        super.onProviderChanged(appWidgetId, appWidget);
    }
}
