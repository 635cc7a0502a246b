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

public final class WidgetViewHolder extends BaseViewHolder {
    public WidgetPreviewItem itemInfo;
    public final FrameLayout container;
    public WidgetView boundView;
    public final WidgetManager widgetManager = (WidgetManager) ((Object) this instanceof ScopedComponent
            ? ((ScopedComponent) (Object) this).getScope()
            : DependencyContext.INSTANCE.get().registry.rootScope)
            .resolve(null, TypeKeys.keyOf(WidgetManager.class), null);
    public boolean isAttachedToHost;


    public WidgetViewHolder(final LauncherActivity context, View itemView, HolderArgs args) {
        super(context, itemView, true);
        container = (FrameLayout) itemView;

        // Work is posted so it runs after the item view is attached and laid out.
        itemView.post(new PostTask(1, this));

        new ProviderLoader(this, args.hostKey, args.listener);
    }

    public final void bindWidgetView(WidgetPreviewItem itemInfo) {
        WidgetView widgetHost = this.boundView;
        FrameLayout container = this.container;

        if (widgetHost != null) {
            container.removeView(widgetHost);
        }

        WidgetManager wm = widgetManager;
        WidgetHostManager wih = wm.getHostManager();
        WidgetView wi = null;

        if (wih != null) {
            int appWidgetId = itemInfo.appWidgetId;
            SparseArray<WidgetView> widgetViews = wih.viewsById;
            WidgetView cachedView = widgetViews.get(appWidgetId);
            // A PendingWidgetView in the cache is a placeholder created while the host was not
            // listening, so it is never reused and a real view is sought instead.
            if ((cachedView instanceof PendingWidgetView)) cachedView = null;

            boolean viewReusable = false;
            if (cachedView != null) {
                CustomWidget cachedWidget = cachedView.getWidgetItemInfo();
                // Reuse needs both equal item info and the same screen, so a widget moved between
                // screens gets a fresh view rather than keeping the old one.
                viewReusable = (Objects.equals(cachedWidget, itemInfo) && cachedWidget.screenId == itemInfo.screenId);
            }

            if (viewReusable) {
                wi = cachedView;
                wi.setWidgetViewHolder(this);
            } else {
                Context context = wm.context;
                if (!context.getPackageManager().isSafeMode()) {
                    int flags = itemInfo.flags;
                    ProviderKey providerKey = itemInfo.hostInfo;
                    AppWidgetProviderInfo providerInfo = null;

                    AppWidgetManager awm = wm.appWidgetManager;
                    // Flag 1 items are looked up among the providers of their package and user by
                    // component, since the stored id may not yet be bound; other items ask the
                    // system by id.
                    if (!itemInfo.hasFlag(2)) {
                        if (itemInfo.hasFlag(1)) {
                            List<AppWidgetProviderInfo> providers = wm.getProviders(new ProviderQuery(providerKey.getPackageName(), providerKey.user), false);

                            for (AppWidgetProviderInfo i : providers) {
                                if (Objects.equals(providerKey.component, i.provider)) {
                                    providerInfo = i;
                                    break;
                                }
                            }

                        } else {
                            providerInfo = awm.getAppWidgetInfo(appWidgetId);
                        }
                    }

                    // Flags under mask 0x3f mark an item still awaiting restore; flag 2 skips the
                    // restore path entirely, as it also skips the provider lookup above.
                    if (!itemInfo.hasFlag(2) && (flags & 0x3f) != 0) {
                        // A restored widget whose provider cannot be found is deleted from the
                        // model rather than left as a broken placeholder.
                        if (providerInfo == null) {
                            String msg = "Removing restored widget: id=" + appWidgetId + " belongs to component " + providerKey + ", as the provider is null";
                            Logger.instance.warn(msg);
                            wm.removeWidgetItem(itemInfo);
                        } else {
                            if (itemInfo.hasFlag(1)) {
                                if (!itemInfo.hasFlag(16)) {
                                    AppWidgetHost widgetHost1 = wm.getHostManager();
                                    if (widgetHost1 != null) {
                                        int newId = widgetHost1.allocateAppWidgetId();
                                        UserHandle userHandle = providerKey.user;
                                        // The freshly allocated newId is bound, and handed to
                                        // restoreWidget.
                                        boolean success = awm.bindAppWidgetIdIfAllowed(newId, userHandle, providerKey.component, new Bundle());
                                        boolean shouldRestoreAsReinflate = itemInfo.hasFlag(32);

                                        int restoredFlags = flags;
                                        // Before the bind result is known, flag 0x10 is set and
                                        // flag 0x20 cleared; on success every restore flag in 0x3f
                                        // is cleared, and flag 4 is set only when the provider has
                                        // a configure activity and flag 32 was not set.
                                        restoredFlags |= 0x10;
                                        restoredFlags &= ~0x20;

                                        if (success) {
                                            restoredFlags &= ~0x3f;
                                            if (providerInfo.configure != null && !shouldRestoreAsReinflate) {
                                                restoredFlags |= 4;
                                            }
                                        }

                                        WidgetManager.restoreWidget(wm, itemInfo, restoredFlags, null, null, newId, 26);
                                    }
                                }

                            } else if (itemInfo.hasFlag(4) && providerInfo.configure == null) {
                                int restoredFlags = flags;
                                restoredFlags &= ~0x3f;
                                WidgetManager.restoreWidget(wm, itemInfo, restoredFlags, null, null, null, 58);
                            }
                        }
                    }

                    // Reads the flags captured before any restore call above, so an item restored
                    // during this pass is not inflated until a later bind.
                    if ((flags & 0x3f) == 0) {
                        if (providerInfo == null) {
                            // With no restore pending and no provider info, no view is built here;
                            // a reload is posted and boundView ends up null for this bind.
                            this.holderView.post(new ReloadTask(wm, 0, itemInfo));
                        } else {
                            Context ctx = itemInfo.context;

                            Resources resources = ctx.getResources();
                            int minWidth = resources.getDimensionPixelSize(R.dimen.widget_min_resize_width);
                            int minHeight = resources.getDimensionPixelSize(R.dimen.widget_min_resize_height);
                            int maxHeight = DimenUtil.getDimensionPixelSize(ctx, itemInfo.hasFlag(128) ? R.dimen.widget_max_resize_height_popup : R.dimen.widget_max_resize_height_home);

                            // The provider's minimum resize height is clamped into the range from
                            // the resource minimum to the popup or home maximum.
                            minHeight = RangeUtil.clamp(providerInfo.minResizeHeight, minHeight, maxHeight);

                            int heightInCells = WidgetPreviewItem.HeightCalculator.computeMinHeight(providerInfo, ctx);

                            int width = Math.max(minWidth, providerInfo.minResizeWidth);

                            int height;

                            // Height is taken from the provider's maximum resize height only when
                            // resizing is enabled and the provider declares one; it is then raised
                            // to the cell height and the minimum and finally capped at the
                            // maximum. Otherwise the maximum is used, unless it is below the
                            // minimum.
                            if (FeatureFlags.resizeEnabled && providerInfo.maxResizeHeight != 0) {
                                height = providerInfo.maxResizeHeight;
                                if (height < heightInCells) {
                                    height = heightInCells;
                                }
                                if (height < minHeight) {
                                    height = minHeight;
                                }
                                if (height > maxHeight) height = maxHeight;
                            } else {
                                height = maxHeight;
                                if (maxHeight < minHeight) height = minHeight;
                            }

                            WidgetPreviewItem.CellBounds minSpans = new WidgetPreviewItem.CellBounds(width, minHeight, height, heightInCells);

                            itemInfo.bounds = minSpans;
                            // The stored max height is the cell width clamped between the computed
                            // minimum and chosen height.
                            itemInfo.maxHeight = RangeUtil.clamp(itemInfo.getCellWidthPx(), minHeight, height);
                            itemInfo.sizeUpdated = false;

                            wi = widgetViews.get(appWidgetId);
                            if ((wi instanceof PendingWidgetView)) wi = null;

                            if (wi == null) {
                                // While the host is not listening, a placeholder is cached under
                                // the id so the next bind can replace it once listening.
                                if (!wih.listening) {
                                    wi = new PendingWidgetView(context);
                                    wi.setAppWidget(appWidgetId, providerInfo);
                                    widgetViews.put(appWidgetId, wi);
                                } else {
                                    try {
                                        AppWidgetHostView view = wih.createView(context, appWidgetId, providerInfo);
                                        wi = (WidgetView) view;
                                    } catch (Exception e) {
                                        // When the binder transaction is too large or the remote
                                        // process died, a plain view is reused or cached and
                                        // refreshed instead of dropping the widget; any other
                                        // failure is reported and leaves no view.
                                        boolean transactionTooLarge = e.getCause() instanceof TransactionTooLargeException
                                                || e.getCause() instanceof DeadObjectException;
                                        if (transactionTooLarge) {
                                            wi = widgetViews.get(appWidgetId);
                                            if (wi == null) {
                                                wi = new WidgetView(context);
                                                widgetViews.put(appWidgetId, wi);
                                            }
                                            wi.setAppWidget(appWidgetId, providerInfo);
                                            wi.refresh();
                                        } else {
                                            ErrorHandler.report(e);
                                            wi = null;
                                        }
                                    }
                                }
                            }

                            if (wi != null) {
                                wi.setVisibility(View.VISIBLE);
                                wi.setFocusable(true);
                                wi.setWidgetItemInfo(itemInfo);
                                wi.setWidgetViewHolder(this);

                                // Popup items and home screen widgets use different padding
                                int paddingLefRight;
                                Context ctxObj = this.hostContext;
                                if (!itemInfo.hasFlag(128)) {
                                    paddingLefRight = DimenUtil.getDimensionPixelSize(ctxObj, R.dimen.home_widget_padding);
                                } else {
                                    paddingLefRight = DimenUtil.getDimensionPixelSize(ctxObj, R.dimen.popup_item_padding);
                                }

                                wi.setPadding(paddingLefRight, paddingLefRight, paddingLefRight, paddingLefRight);
                            }
                        }
                    }
                }
            }
        }

        if (wi != null) {
            if (isAttachedToHost) {
                itemInfo.updateWidgetSize(container, wi, true);
            }
            // A view reused from the cache may still sit in another holder's container; it is
            // detached first because a view can only have one parent.
            ViewParent widgetParent = wi.getParent();
            ViewGroup parent = null;
            if (widgetParent instanceof ViewGroup) parent = (ViewGroup) widgetParent;
            if (parent != null) parent.removeView(wi);
            container.addView(wi);
        }
        // Set even when null, so a failed bind leaves no stale reference to the view removed
        // above.
        this.boundView = wi;
    }

    public final void updateItem(WidgetPreviewItem itemInfo) {
        WidgetPreviewItem selfWidgetItem = this.itemInfo;
        // Rebinding happens only when the widget id or screen changes; the same item only gets its
        // size updated.
        if (selfWidgetItem == null || selfWidgetItem.appWidgetId != itemInfo.appWidgetId || (selfWidgetItem != null && selfWidgetItem.screenId != itemInfo.screenId)) {
            this.itemInfo = itemInfo;
            if (isAttachedToHost) {
                bindWidgetView(itemInfo);
            }
        }

        WidgetView grid = this.boundView;

        if (isAttachedToHost) {
            if (grid != null) {
                // An empty container means the view was taken by another holder, so it is bound
                // again here.
                if (container.getChildCount() == 0) {
                    bindWidgetView(itemInfo);
                }

                itemInfo.updateWidgetSize(holderView, grid, false);
            }
        }
    }

    @Override
    public final String toString() {
        return "Wvh(i=" + itemInfo + ")";
    }

    @Override
    public final boolean isDraggable() {
        return true;
    }

}
