package app.core;

import android.appwidget.AppWidgetProviderInfo;
import android.util.Size;

/**
 * The home screen's vertical layout: the favorites' top padding within its range, the toolbar and
 * the window's insets, and the room left for a widget.
 */
public interface TopPaddingProvider {

    LayoutCallbacks.Callback getCallbacks();

    EdgeInsets getDefaultSpec();

    EdgeInsets getCurrentSpec();

    float getDensity();

    int getTopPaddingMin();

    int getTopPadding();

    void setTopPadding(int padding);

    boolean isSwapClockWithWidget();

    int getBottomPadding();

    void setBottomPadding(int value);

    int getToolbarHeight();

    int getToolbarMarginVertical();

    int getToolbarTotalHeight();

    int getMaxCellCount();

    int getHeight();

    /**
     * Keeps a padding within getTopPaddingMin and getTopPaddingMax.
     */
    int clampTopPadding(int padding);

    int getTopPaddingMax();

    Size getWidgetSize(AppWidgetProviderInfo providerInfo);

    int getSpecMinimum();

    int computeRemainingSpace(int totalHeight, int topSpacing);

    int computeWidgetTop(int translation, int widgetHeight);

    int getMaxWidgetHeight();

    boolean isCurrentSpecLarger();

    void onLayoutChanged();

    /**
     * Takes the window's new insets; true when they differ from the last ones.
     */
    boolean setWindowInsets(DeviceProfile profile);

    void onHeightChanged(int height);

    void updateDensity();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /**
     * Told of the layout's changes; each callback does nothing unless overridden.
     */
    interface Listener {

        default void onPaddingChanged() {
        }

        default void onSpecChanged() {
        }

        /**
         * Passes the provider, so one listener can serve more than one provider.
         */
        default void onProviderChanged(TopPaddingProvider provider) {
        }

        default void onTopPaddingRangeChanged() {
        }
    }
}
