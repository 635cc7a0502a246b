/*
 * Tracks the padding and toolbar sizes of the home-screen favorites area from the screen height,
 * the insets of a DeviceProfile, the display density and several display preferences.
 * setWindowInsets stores the default and current insets and the cell count. onHeightChanged then
 * derives toolbar sizes and topPaddingMin from the height and the default top inset, and restores
 * topPadding from a ratio kept in SharedPreferences. Clock, calendar, battery, weather and swap
 * preferences re-clamp topPadding and save it again through setTopPadding. Registered listeners
 * hear about each of these changes.
 */
package app.core;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Size;

import dralalio.launcher.R;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers itself as the preference listener in the constructor, so later edits to the display
 * keys update the flags and the padding.
 */
public final class FavoritesPaddingManager implements SharedPreferences.OnSharedPreferenceChangeListener, TopPaddingProvider {

    public static final Companion Companion = new Companion();
    /**
     * Read at construction and changed only by updateDensity; it turns the dp constants used below
     * (64, 80, 150, 500) into pixels.
     */
    public float density;
    public final Context context;
    public final LauncherHost host;
    public final SharedPreferences preferences;
    public final LayoutCallbacks.Callback callbacks;
    public final CopyOnWriteArrayList<Listener> listeners;

    /**
     * Set by setWindowInsets to profile.getSpec(16) when FeatureFlags.useProfileSpec is on, and to
     * EdgeInsets.DEFAULT otherwise.
     */
    public EdgeInsets currentSpec;
    public DeviceProfile deviceProfile;
    /**
     * Its top is the top inset used by every padding and widget calculation, and its bottom is a
     * floor for getMaxCellCount and getSpecMinimum.
     */
    public EdgeInsets defaultSpec;

    /**
     * Set only in onHeightChanged from computeTopPadding; getTopPaddingMax is derived from it and
     * computeWidgetTop uses it as an offset below the top inset.
     */
    public int topPaddingMin;

    public int topPadding;

    public boolean showClock;
    public boolean showCalendar;
    public boolean showBattery;
    public boolean weatherEnabled;
    public boolean swapClockWithWidget;

    public int bottomPadding;
    /**
     * Bottom of profile.getSpec(8); a change fires onSpecChanged.
     */
    public int cellCount;
    /**
     * Last value given to onHeightChanged, zero before the first call.
     */
    public int height;

    public int toolbarHeight;
    public int toolbarMarginVertical;

    public FavoritesPaddingManager(Context context, SharedPreferences preferences, LauncherHost host) {
        this.context = context;
        this.preferences = preferences;
        this.host = host;

        this.listeners = new CopyOnWriteArrayList<>();
        this.density = context.getResources().getDisplayMetrics().density;
        this.defaultSpec = EdgeInsets.DEFAULT;
        this.currentSpec = defaultSpec;
        // The defaults here match those read in onSharedPreferenceChanged, so a missing key means
        // the same thing at startup and after a change.
        this.showClock = preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
        this.showCalendar = preferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true);
        this.showBattery = preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
        this.weatherEnabled = preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false);
        this.swapClockWithWidget = preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
        // Every hook is a no-op, and adjustProfile hands the profile back unchanged.
        this.callbacks = new LayoutCallbacks.Callback() {

            @Override
            public void onBeforeLayout() {
            }

            @Override
            public void onAfterLayout() {
            }

            @Override
            public DeviceProfile adjustProfile(DeviceProfile profile) {
                return profile;
            }
        };

        // Registered last, so every field is set before a change callback can arrive.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public LayoutCallbacks.Callback getCallbacks() {
        return this.callbacks;
    }

    @Override
    public EdgeInsets getDefaultSpec() {
        return this.defaultSpec;
    }

    @Override
    public EdgeInsets getCurrentSpec() {
        return this.currentSpec;
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public int getTopPaddingMin() {
        return this.topPaddingMin;
    }

    @Override
    public int getTopPadding() {
        return this.topPadding;
    }

    @Override
    public void setTopPadding(int padding) {
        // The value is stored without clamping; callers inside this class pass it through
        // clampTopPadding first.
        this.topPadding = padding;

        // Stored as a ratio so it survives height changes
        float percentage = ((float) padding) / ((float) getTopPaddingMax());
        // apply writes in the background, and listeners are notified right after without waiting
        // for the write.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", percentage);
        editor.apply();

        for (final Listener listener : this.listeners) {
            listener.onPaddingChanged();
        }
    }

    @Override
    public boolean isSwapClockWithWidget() {
        return this.swapClockWithWidget;
    }

    @Override
    public int getBottomPadding() {
        return this.bottomPadding;
    }

    @Override
    public int getToolbarHeight() {
        return this.toolbarHeight;
    }

    @Override
    public int getToolbarMarginVertical() {
        return this.toolbarMarginVertical;
    }

    @Override
    public int getToolbarTotalHeight() {
        return this.toolbarHeight + DimenUtil.getDimensionPixelSize(this.context, R.dimen.toolbar_padding_size);
    }

    @Override
    public final int getMaxCellCount() {
        // Uses the larger of the default bottom inset and the profile's cell count, so a cell
        // count of zero still leaves the inset.
        return Math.max(this.defaultSpec.bottom, this.cellCount);
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int clampTopPadding(int padding) {
        boolean showClock = this.showClock;
        // The minimum depends on how many rows the clock area shows. With the swap on, or nothing
        // shown, the smallest minimum is used. With the clock plus any of calendar, battery or
        // weather, the default is used. With only one of the two groups, the single-row value is
        // used.
        boolean showCalendarOrBatteryOrWeather = this.showCalendar || this.showBattery || this.weatherEnabled;

        int baseLocation = (this.swapClockWithWidget || (!showClock && !showCalendarOrBatteryOrWeather)) ?
                R.dimen.favorites_top_padding_min :
                (showClock && showCalendarOrBatteryOrWeather) ? R.dimen.favorites_top_padding_min_default :
                        R.dimen.favorites_top_padding_min_single_row;

        final int min = DimenUtil.getDimensionPixelSize(this.context, baseLocation);
        // Room for padding is the height minus the larger of the default and current bottom insets,
        // minus the default top inset. If that is below the minimum, the range collapses to the
        // minimum, so the clamp never gets an inverted range.
        int max = (this.height - getSpecMinimum()) - this.defaultSpec.top;
        if (max < min) {
            max = min;
        }
        return RangeUtil.clamp(padding, min, max);
    }

    @Override
    public int getTopPaddingMax() {
        // topPaddingMin bounded by two dimension resources; the upper resource also caps
        // computeTopPadding.
        return RangeUtil.clamp(this.topPaddingMin, DimenUtil.getDimensionPixelSize(this.context, R.dimen.favorites_top_padding_min_default),
                DimenUtil.getDimensionPixelSize(this.context, R.dimen.home_screen_top_padding_max));
    }

    @Override
    public final Size getWidgetSize(AppWidgetProviderInfo providerInfo) {
        // The provider's minimum size is in dp; it is scaled by density and truncated, e.g. 110 at
        // density 2.75 gives 302.5, so 302.
        return new Size(
                (int) (providerInfo.minWidth * this.density),
                (int) (providerInfo.minHeight * this.density)
        );
    }

    @Override
    public int getSpecMinimum() {
        return Math.max(this.defaultSpec.bottom, this.currentSpec.bottom);
    }

    public int computeTopPadding(int totalHeight, int topSpacing) {
        // Half of the height below topSpacing, minus 150dp. For example, height 2400, topSpacing
        // 100 and density 3 give 1150 - 450 = 700. The floors at topSpacing and the min resource
        // come before the cap, so the cap wins if they conflict.
        int padding = MathRound.round((((float) (totalHeight - topSpacing)) * 0.5f) + (this.density * -150.0f));
        if (padding < topSpacing) {
            padding = topSpacing;
        }
        int minPadding = DimenUtil.getDimensionPixelSize(context, R.dimen.home_screen_top_padding_min);
        if (padding < minPadding) {
            padding = minPadding;
        }
        int maxPadding = DimenUtil.getDimensionPixelSize(context, R.dimen.home_screen_top_padding_max);
        return padding > maxPadding ? maxPadding : padding;
    }

    @Override
    public int computeRemainingSpace(int totalHeight, int topSpacing) {
        // Height left once the top padding and topSpacing are both taken away.
        return (totalHeight - computeTopPadding(totalHeight, topSpacing)) - topSpacing;
    }

    @Override
    public int computeWidgetTop(int translation, int widgetHeight) {
        int spec = this.defaultSpec.top;
        // Bottom limit: the height minus the cell count and a 64dp band. For example, height 2000,
        // cell count 200 and density 3 give 2000 - 392 = 1608.
        int max = this.height - (getMaxCellCount() + ((int) (this.density * 64.0f)));
        // The widget is kept centred on the translation when that fits. It is otherwise pushed no
        // higher than the top inset plus topPaddingMin, and never above the top inset.
        int location = Math.max(translation - (widgetHeight / 2), Math.max(spec, Math.min(spec + this.topPaddingMin, translation)));
        // With the numbers above and a 300 px widget, the widget top may go no lower than 1308;
        // translation 800 gives 650, which fits.
        int max2 = max - widgetHeight;
        // The lower bound is floored at the top inset so a short screen cannot yield a location
        // above the top spacing.
        if (max2 < spec) {
            max2 = spec;
        }
        return location > max2 ? max2 : location;
    }

    @Override
    public int getMaxWidgetHeight() {
        int height = this.height - this.defaultSpec.top;
        int maxCellCount = getMaxCellCount();
        int dp = (int) (this.density * 64.0f);
        // The height below the top inset, minus the cell count and 64dp, kept between 80dp and
        // 500dp. For example, density 3, height 2000, top 100 and cell count 200 give 1508, which
        // is capped to 1500.
        return RangeUtil.clamp(height - (dp + maxCellCount), (int) (80 * this.density), (int) (500 * this.density));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is ignored, and no flag is read again.
        if (key == null) {
            return;
        }
        switch (key) {
            case "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET": {
                this.swapClockWithWidget = sharedPreferences.getBoolean(key, false);
                int newPadding;
                // Turning the swap on lowers the padding by the focused widget's maxHeight. If
                // there is no focused item, or no maxHeight, nothing is taken away. Turning it off
                // jumps to getTopPaddingMax.
                if (this.swapClockWithWidget) {
                    int focusedHeight = 0;
                    WidgetPreviewItem focusedItem = (WidgetPreviewItem) this.host.getPageManager().getFocusedItem();
                    if (focusedItem != null) {
                        Integer maxHeight = focusedItem.maxHeight;
                        if (maxHeight != null) {
                            focusedHeight = maxHeight;
                        }
                    }
                    newPadding = clampTopPadding(this.topPadding - focusedHeight);
                } else {
                    newPadding = getTopPaddingMax();
                }
                setTopPadding(newPadding);
                break;
            }
            // Each display flag changes the minimum in clampTopPadding, so the current padding is
            // clamped again, then saved and announced.
            case "dralalio.launcher.key.SHOW_CLOCK":
                this.showClock = sharedPreferences.getBoolean(key, true);
                setTopPadding(clampTopPadding(this.topPadding));
                break;
            case "dralalio.launcher.key.SHOW_CALENDAR":
                this.showCalendar = sharedPreferences.getBoolean(key, true);
                setTopPadding(clampTopPadding(this.topPadding));
                break;
            case "dralalio.launcher.key.SHOW_BATTERY":
                this.showBattery = sharedPreferences.getBoolean(key, false);
                setTopPadding(clampTopPadding(this.topPadding));
                break;
            case "dralalio.launcher.key.WEATHER_ENABLED":
                this.weatherEnabled = sharedPreferences.getBoolean(key, false);
                setTopPadding(clampTopPadding(this.topPadding));
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean isCurrentSpecLarger() {
        // With the feature flag off, currentSpec is DEFAULT, and the answer is always false.
        if (!FeatureFlags.useProfileSpec) {
            return false;
        }

        EdgeInsets spec = this.currentSpec;
        // A current spec with zero left and right insets is treated as unset and never counts as
        // larger.
        if (spec.left == 0 && spec.right == 0) {
            return false;
        }

        DeviceProfile profile = this.deviceProfile;
        // Compared with the bottom of profile.getSpec(2), or with the default insets when no
        // profile has been set yet.
        EdgeInsets profileSpec = profile != null ? profile.getSpec(2) : null;
        if (profileSpec == null) {
            profileSpec = EdgeInsets.DEFAULT;
        }

        return this.currentSpec.bottom > profileSpec.bottom;
    }

    @Override
    public final void onLayoutChanged() {
    }

    @Override
    public boolean setWindowInsets(DeviceProfile profile) {
        DeviceProfile oldProfile = this.deviceProfile;
        this.deviceProfile = profile;

        // defaultSpec is replaced before listeners run, but currentSpec only after them. So
        // onSpecChanged handlers still see the previous currentSpec.
        EdgeInsets newSpec = profile.impl.resolveSpec(135);
        this.defaultSpec = newSpec;

        int newSize = profile.getSpec(8).bottom;
        if (this.cellCount != newSize) {
            this.cellCount = newSize;
            for (final Listener listener : this.listeners) {
                listener.onSpecChanged();
            }
        }
        this.currentSpec = FeatureFlags.useProfileSpec ? profile.getSpec(16) : EdgeInsets.DEFAULT;
        // Reports whether the profile itself changed, not whether any derived value did.
        return !ObjectsUtils.areEqual(oldProfile, profile);
    }

    @Override
    public void onHeightChanged(int height) {
        Tracer.log.debug("onHeightOrInsetsChanged");
        this.height = height;
        this.toolbarMarginVertical = (int) DimenUtil.getDimension(this.context, R.dimen.toolbar_box_margin_vertical);
        // The action bar size comes from the current theme, and the array is recycled in finally
        // even if the read throws.
        TypedArray styledAttributes = this.context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float dimension = 0.0f;
        try {// Obtain the action bar size according to the current theme
            dimension = styledAttributes.getDimension(0, 0.0f);
        } finally {
            styledAttributes.recycle();
        }
        this.toolbarHeight = (int) dimension + DimenUtil.getDimensionPixelSize(this.context, R.dimen.material8);
        int oldPadding = this.topPaddingMin;
        // Computed before the ratio is restored, because getTopPaddingMax is derived from
        // topPaddingMin.
        this.topPaddingMin = computeTopPadding(this.height, this.defaultSpec.top);

        // Restore the padding from the stored ratio
        float percentage = this.preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 1.0f);
        int newPadding = clampTopPadding(MathRound.round(percentage * getTopPaddingMax()));

        // Assigned directly instead of through setTopPadding, so the stored ratio is not written
        // back and onPaddingChanged fires only when the range moved.
        this.topPadding = newPadding;

        for (final Listener listener : this.listeners) {
            listener.onProviderChanged(this);
        }
        if (this.topPaddingMin != oldPadding) {
            Tracer.log.debug("onTopPaddingChanged");

            for (final Listener listener : this.listeners) {
                listener.onTopPaddingRangeChanged();
                listener.onPaddingChanged();
            }
        }
    }

    @Override
    public final void addListener(Listener l) {
        this.listeners.add(l);
    }

    @Override
    public final void removeListener(Listener l) {
        this.listeners.remove(l);
    }

    @Override
    public final void updateDensity() {
        float density = this.context.getResources().getDisplayMetrics().density;
        // Only the field changes and no listener is told. Values derived from density, such as
        // topPaddingMin, follow on the next onHeightChanged.
        if (density == this.density) {
            return;
        }

        Tracer.log.debug("dp pixel size changed from " + this.density + " to " + density);
        this.density = density;
    }

    @Override
    public final void setBottomPadding(int value) {
        this.bottomPadding = value;
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
