/*
 * Binds an Android app widget host view into a recycled holder whose item view is a FrameLayout.
 * updateItem decides when the item has changed and calls bindWidgetView only while
 * isAttachedToHost is true. bindWidgetView either reuses a view cached in the host manager's
 * viewsById array, or looks up the provider, applies restore steps driven by the item's flag bits,
 * computes size bounds and then creates, fetches or stubs a view. That viewsById array is shared
 * state: views bound here are put into it or taken from it, and a cached view can move between
 * holders.
 */
package app.core;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.os.UserHandle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import dralalio.launcher.R;
import dralalio.launcher.widget.WidgetHostManager;
import dralalio.launcher.widget.WidgetManager;

import java.util.List;
import java.util.Objects;

/**
 * Holds at most one widget view that it added itself, tracked in boundView.
 */
public final class WidgetViewHolder extends BaseViewHolder {
    /**
     * Last item passed to updateItem; its appWidgetId and screenId decide whether a new item
     * forces a rebind.
     */
    public WidgetPreviewItem itemInfo;
    public final FrameLayout container;
    /**
     * View added by the last bindWidgetView call, or null when that call produced none; it is
     * removed from container at the start of the next bind.
     */
    public WidgetView boundView;
    /**
     * Resolved once per holder from the dependency registry's root scope when the holder is
     * constructed.
     */
    public final WidgetManager widgetManager = (WidgetManager) DependencyContext.INSTANCE.get().registry.rootScope
            .resolve(null, TypeKeys.keyOf(WidgetManager.class), null);
    /**
     * Gates every bind and size update in updateItem, and the size update in bindWidgetView.
     */
    public boolean isAttachedToHost;


    public WidgetViewHolder(final LauncherActivity context, View itemView, HolderArgs args) {
        super(context, itemView, true);
        // The item view is cast directly, so it must be a FrameLayout or construction throws
        // ClassCastException.
        container = (FrameLayout) itemView;

        itemView.post(new PostTask(1, this));

        new ProviderLoader(this, args.lifecycleOwner, args.listener);
    }

    public final void bindWidgetView(WidgetPreviewItem itemInfo) {
        // Drops the previous view first so the container never holds two widget views at once.
        if (boundView != null) {
            container.removeView(boundView);
        }

        WidgetHostManager hostManager = widgetManager.getHostManager();
        WidgetView widgetView = null;

        // With no host manager, widgetView stays null and boundView is cleared at the end.
        if (hostManager != null) {
            int appWidgetId = itemInfo.appWidgetId;
            SparseArray<WidgetView> widgetViews = hostManager.viewsById;
            WidgetView cachedView = widgetViews.get(appWidgetId);
            // Pending placeholders are never reused here; they count as a cache miss.
            if ((cachedView instanceof PendingWidgetView)) cachedView = null;

            boolean viewReusable = false;
            if (cachedView != null) {
                CustomWidget cachedWidget = cachedView.getWidgetItemInfo();
                // Reuse needs both equality and the same screenId.
                viewReusable = (Objects.equals(cachedWidget, itemInfo) && cachedWidget.screenId == itemInfo.screenId);
            }

            if (viewReusable) {
                widgetView = cachedView;
                widgetView.setWidgetViewHolder(this);
            } else {
                Context context = widgetManager.context;
                // In safe mode nothing is resolved and the holder ends with no bound view.
                if (!context.getPackageManager().isSafeMode()) {
                    int flags = itemInfo.flags;
                    ProviderKey providerKey = itemInfo.hostInfo;
                    AppWidgetProviderInfo providerInfo = null;

                    AppWidgetManager appWidgetManager = widgetManager.appWidgetManager;
                    // When flag 2 is set, providerInfo stays null. With flag 1 the provider is
                    // found by component among the package's providers for that user; otherwise it
                    // comes from AppWidgetManager by id.
                    if (!itemInfo.hasFlag(2)) {
                        if (itemInfo.hasFlag(1)) {
                            List<AppWidgetProviderInfo> providers = widgetManager.getProviders(new ProviderQuery(providerKey.getPackageName(), providerKey.user), false);

                            for (AppWidgetProviderInfo i : providers) {
                                if (Objects.equals(providerKey.component, i.provider)) {
                                    providerInfo = i;
                                    break;
                                }
                            }

                        } else {
                            providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                        }
                    }

                    // Runs only when any of the low six flag bits is set; a missing provider then
                    // removes the item instead of restoring it.
                    if (!itemInfo.hasFlag(2) && (flags & 0x3f) != 0) {
                        if (providerInfo == null) {
                            String msg = "Removing restored widget: id=" + appWidgetId + " belongs to component " + providerKey + ", as the provider is null";
                            Logger.instance.warn(msg);
                            widgetManager.removeWidgetItem(itemInfo);
                        } else {
                            if (itemInfo.hasFlag(1)) {
                                if (!itemInfo.hasFlag(16)) {
                                    AppWidgetHost host = widgetManager.getHostManager();
                                    if (host != null) {
                                        int newId = host.allocateAppWidgetId();
                                        UserHandle userHandle = providerKey.user;
                                        // The freshly allocated newId is bound, and handed to
                                        // restoreWidget.
                                        boolean success = appWidgetManager.bindAppWidgetIdIfAllowed(newId, userHandle, providerKey.component, new Bundle());
                                        boolean shouldRestoreAsReinflate = itemInfo.hasFlag(32);

                                        // Worked case for flags 0x01: adding 0x10 and clearing
                                        // 0x20 gives 0x11. On a successful bind all low six bits
                                        // are cleared, leaving 0, then 4 is added if the provider
                                        // has a configure activity and flag 32 is clear. On a
                                        // failed bind 0x11 is passed on.
                                        int restoredFlags = flags;
                                        restoredFlags |= 0x10;
                                        restoredFlags &= ~0x20;

                                        if (success) {
                                            restoredFlags &= ~0x3f;
                                            if (providerInfo.configure != null && !shouldRestoreAsReinflate) {
                                                restoredFlags |= 4;
                                            }
                                        }

                                        WidgetManager.restoreWidget(widgetManager, itemInfo, restoredFlags, null, null, newId, 26);
                                    }
                                }

                            } else if (itemInfo.hasFlag(4) && providerInfo.configure == null) {
                                int restoredFlags = flags;
                                restoredFlags &= ~0x3f;
                                WidgetManager.restoreWidget(widgetManager, itemInfo, restoredFlags, null, null, null, 58);
                            }
                        }
                    }

                    // Tests the flags value read at the start, not any value just passed to
                    // restoreWidget, so a widget restored above gets no view in this pass.
                    if ((flags & 0x3f) == 0) {
                        if (providerInfo == null) {
                            // Provider unresolved: a reload is posted and no view is bound.
                            this.holderView.post(new ReloadTask(widgetManager, 0, itemInfo));
                        } else {
                            Context ctx = itemInfo.context;

                            Resources resources = ctx.getResources();
                            int minWidth = resources.getDimensionPixelSize(R.dimen.widget_min_resize_width);
                            int minHeight = resources.getDimensionPixelSize(R.dimen.widget_min_resize_height);
                            // Flag 128 selects the popup maximum height; otherwise the home-screen
                            // maximum applies.
                            int maxHeight = DimenUtil.getDimensionPixelSize(ctx, itemInfo.hasFlag(128) ? R.dimen.widget_max_resize_height_popup : R.dimen.widget_max_resize_height_home);

                            minHeight = RangeUtil.clamp(providerInfo.minResizeHeight, minHeight, maxHeight);

                            int cellHeight = WidgetPreviewItem.HeightCalculator.computeMinHeight(providerInfo, ctx);

                            // Width is the larger of the dimension minimum and the provider's
                            // minResizeWidth.
                            int width = Math.max(minWidth, providerInfo.minResizeWidth);

                            int height;

                            // The provider's maxResizeHeight is raised to cellHeight, then to
                            // minHeight, and capped at maxHeight last, so maxHeight wins any
                            // conflict. Example: maxResize 100, cellHeight 150, minHeight 120,
                            // maxHeight 400 gives 150. Without resizing, maxHeight is used unless
                            // it is below minHeight.
                            if (FeatureFlags.resizeEnabled && providerInfo.maxResizeHeight != 0) {
                                height = providerInfo.maxResizeHeight;
                                if (height < cellHeight) {
                                    height = cellHeight;
                                }
                                if (height < minHeight) {
                                    height = minHeight;
                                }
                                if (height > maxHeight) height = maxHeight;
                            } else {
                                height = maxHeight;
                                if (maxHeight < minHeight) height = minHeight;
                            }

                            WidgetPreviewItem.CellBounds cellBounds = new WidgetPreviewItem.CellBounds(width, minHeight, height, cellHeight);

                            itemInfo.bounds = cellBounds;
                            itemInfo.maxHeight = RangeUtil.clamp(itemInfo.getCellWidthPx(), minHeight, height);
                            itemInfo.sizeUpdated = false;

                            // The reuse test above may have rejected a cached view that is still
                            // usable. Any non-pending view for this id is taken as is, and it gets
                            // this item's info below.
                            widgetView = widgetViews.get(appWidgetId);
                            if ((widgetView instanceof PendingWidgetView)) widgetView = null;

                            if (widgetView == null) {
                                // While the host is not listening, a placeholder is cached. Later
                                // lookups ignore it, so a real view is made on a later bind.
                                if (!hostManager.listening) {
                                    widgetView = new PendingWidgetView(context);
                                    widgetView.setAppWidget(appWidgetId, providerInfo);
                                    widgetViews.put(appWidgetId, widgetView);
                                } else {
                                    try {
                                        AppWidgetHostView view = hostManager.createView(context, appWidgetId, providerInfo);
                                        widgetView = (WidgetView) view;
                                    } catch (Exception e) {
                                        // Binder failures fall back to the cached view for the id,
                                        // or a new WidgetView stored in the cache, which is then
                                        // pointed at the provider and refreshed. Any other
                                        // exception is reported and leaves no view.
                                        boolean binderFailed = e.getCause() instanceof TransactionTooLargeException
                                                || e.getCause() instanceof DeadObjectException;
                                        if (binderFailed) {
                                            widgetView = widgetViews.get(appWidgetId);
                                            if (widgetView == null) {
                                                widgetView = new WidgetView(context);
                                                widgetViews.put(appWidgetId, widgetView);
                                            }
                                            widgetView.setAppWidget(appWidgetId, providerInfo);
                                            widgetView.refresh();
                                        } else {
                                            ErrorHandler.report(e);
                                            widgetView = null;
                                        }
                                    }
                                }
                            }

                            if (widgetView != null) {
                                widgetView.setVisibility(View.VISIBLE);
                                widgetView.setFocusable(true);
                                widgetView.setWidgetItemInfo(itemInfo);
                                widgetView.setWidgetViewHolder(this);

                                // Popup items and home screen widgets use different padding
                                int padding;
                                Context ctxObj = this.hostContext;
                                if (!itemInfo.hasFlag(128)) {
                                    padding = DimenUtil.getDimensionPixelSize(ctxObj, R.dimen.home_widget_padding);
                                } else {
                                    padding = DimenUtil.getDimensionPixelSize(ctxObj, R.dimen.popup_item_padding);
                                }

                                widgetView.setPadding(padding, padding, padding, padding);
                            }
                        }
                    }
                }
            }
        }

        if (widgetView != null) {
            // The size is updated before the view is added, and only while attached.
            if (isAttachedToHost) {
                itemInfo.updateWidgetSize(container, widgetView, true);
            }
            // A view taken from the cache may still sit in another holder's container; addView
            // throws IllegalStateException for a child that already has a parent.
            ViewParent widgetParent = widgetView.getParent();
            ViewGroup parent = null;
            if (widgetParent instanceof ViewGroup) parent = (ViewGroup) widgetParent;
            if (parent != null) parent.removeView(widgetView);
            container.addView(widgetView);
        }
        // Set even when null, so updateItem can tell that nothing is bound.
        this.boundView = widgetView;
    }

    /**
     * Rebinds when there is no previous item, or when the appWidgetId or screenId differs.
     */
    public final void updateItem(WidgetPreviewItem itemInfo) {
        WidgetPreviewItem selfWidgetItem = this.itemInfo;
        if (selfWidgetItem == null || selfWidgetItem.appWidgetId != itemInfo.appWidgetId || (selfWidgetItem != null && selfWidgetItem.screenId != itemInfo.screenId)) {
            this.itemInfo = itemInfo;
            if (isAttachedToHost) {
                bindWidgetView(itemInfo);
            }
        }

        WidgetView widgetView = this.boundView;

        if (isAttachedToHost) {
            if (widgetView != null) {
                // A bound view exists but the container is empty, so the view was moved elsewhere;
                // bind again to reclaim or replace it.
                if (container.getChildCount() == 0) {
                    bindWidgetView(itemInfo);
                }

                // Sizes against holderView here, whereas bindWidgetView sizes against container.
                itemInfo.updateWidgetSize(holderView, widgetView, false);
            }
        }
    }

    @Override
    public final String toString() {
        return "Wvh(i=" + itemInfo + ")";
    }

    /**
     * Widget holders are always reported as draggable.
     */
    @Override
    public final boolean isDraggable() {
        return true;
    }

}
