/*
 * Fills a preferences dialog builder with the home widget section. It adds the weather, calendar,
 * custom widget, move, clock, media player and battery entries. Each entry gets its own click
 * handler, and the switches start from stored preference values. Outside editing mode it also adds
 * favorites, settings and, for non-pro layouts, a promo entry. The editing flag and the shared
 * SettingsHolder are fixed at construction and read on every populate call.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogIcon;
import dralalio.launcher.dialog.DialogPrefs;

public final class HomeWidgetPreferences extends LambdaBase implements ObjectFunction {
    public final boolean editing;
    public final SettingsHolder settings;

    /**
     * The settings holder supplies the preferences, layout, widget database, device info, media
     * controls and promos that populate reads.
     */
    public HomeWidgetPreferences(SettingsHolder settingsHolder, boolean editing) {
        super(1);
        this.editing = editing;
        this.settings = settingsHolder;
    }

    @Override
    public final Object populate(Object receiver) {
        // The receiver must be a DialogPrefs.PrefItem; any other type fails this cast with
        // ClassCastException.
        DialogPrefs.PrefItem prefItem = (DialogPrefs.PrefItem) receiver;
        prefItem.clickable = false;
        prefItem.setCategory(R.string.pref_category_home_widget);
        if (this.editing) {
            DialogPrefs.PrefItem.addHint(prefItem, R.string.pref_category_home_widget_hint);
        }
        // The summary joins the weather location and units labels through the comma concatenation
        // format.
        String format = DimensionResolver.format(prefItem.context, R.string.concatenation_comma, R.string.weather_location, R.string.pref_weather_units, null, null, 24);
        DialogIcon icon = DialogPrefs.PrefItem.icon(R.drawable.ic_sun_24dp);
        SettingsHolder settingsHolder = this.settings;
        // The switch starts on only when the stored flag is true and the layout is pro, so a
        // non-pro layout always shows it off.
        DialogPrefs.PrefItem.addSwitch(prefItem, "KEY_WEATHER", R.string.pref_weather, 0, format, icon, new WeatherPrefClick(settingsHolder), settingsHolder.prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) && settingsHolder.layout.isPro(), 12);
        Context context = prefItem.context;
        // The calendar summary joins two labels with the same comma format used for weather.
        String string = context.getString(R.string.concatenation_comma, context.getString(R.string.pref_calendar_home_events), context.getString(R.string.pref_show_date));
        DialogIcon icon2 = DialogPrefs.PrefItem.icon(R.drawable.ic_calendar_24dp);
        DialogPrefs.PrefItem.addItem(prefItem, "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", R.string.pref_home_widget_calendar, null, 0, string, icon2, new CalendarPrefClick(settingsHolder), 140);
        // The widget DAO is queried on every populate call, so the entry reflects the current
        // database state.
        CustomWidget findCustomWidget = settingsHolder.widgetDatabase.widgetDao().findCustomWidget();
        // With no custom widget the entry uses the add title and no summary; otherwise it uses the
        // edit title and the widget's summary. Either way the widget or null is passed to the
        // click handler.
        DialogPrefs.PrefItem.addItem(prefItem, "KEY_WIDGETS", findCustomWidget != null ? R.string.pref_custom_widget_edit : R.string.pref_custom_widget_add, null, 0, findCustomWidget != null ? findCustomWidget.summary : null, DialogPrefs.PrefItem.icon(R.drawable.ic_widget_24dp), new CustomWidgetClick(findCustomWidget, settingsHolder, this.editing), 140);
        DialogPrefs.PrefItem.addItem(prefItem, "KEY_MOVE_HOME_WIDGET", R.string.pref_move_home_widget, null, 0, null, DialogPrefs.PrefItem.icon(R.drawable.ic_unfold_more_24dp), new MoveHomeWidgetClick(settingsHolder, this.editing), 156);
        SharedPreferences sharedPreferences = settingsHolder.prefs;
        // The editable clock switch is only offered on non-tablets.
        if (!settingsHolder.deviceInfo.isTablet()) {
            DialogPrefs.PrefItem.addSwitch(prefItem, "dralalio.launcher.key.SHOW_CLOCK", R.string.pref_show_clock, 0, null, null, new ClockPrefClick(settingsHolder), sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true), 60);
        } else {
            // Tablets get a plain item with a fixed disabled summary instead of a switch, and its
            // handler receives the builder itself.
            DialogPrefs.PrefItem.addItem(prefItem, "dralalio.launcher.key.SHOW_CLOCK", R.string.pref_show_clock, null, R.string.pref_show_clock_summary_disabled_by_widget, null, null, new ClockDisabledClick(prefItem), 180);
        }
        // Availability is read once so the initial switch state and the click handler see the same
        // value.
        boolean isMediaAvailable = settingsHolder.mediaControls.isMediaAvailable();
        // The switch defaults to on, but it shows off whenever no media is available, regardless
        // of the stored value.
        DialogPrefs.PrefItem.addSwitch(prefItem, "dralalio.launcher.key.SHOW_MEDIA_PLAYER", R.string.pref_media_player, R.string.pref_media_player_summary, null, null, new MediaPlayerPrefClick(isMediaAvailable, settingsHolder, prefItem), sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", true) && isMediaAvailable, 52);
        DialogLayout dialogLayout = settingsHolder.layout;
        // The battery switch defaults to off and, like weather, also needs a pro layout to show
        // on.
        DialogPrefs.PrefItem.addSwitch(prefItem, "dralalio.launcher.key.SHOW_BATTERY", R.string.pref_show_battery, 0, (String) null, (DialogIcon) null, new BatteryPrefClick(settingsHolder), sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false) && dialogLayout.isPro(), 60);
        if (!this.editing) {
            prefItem.addSpacer();
            DialogPrefs.PrefItem.addItem(prefItem, "KEY_EDIT_FAVORITES", R.string.app_options_edit_favorites, null, 0, null, DialogPrefs.PrefItem.icon(R.drawable.ic_star), new FavoritesEditClick(settingsHolder), 156);
            DialogPrefs.PrefItem.addItem(prefItem, "KEY_SETTINGS_BUTTON", R.string.pref_title, null, 0, null, DialogPrefs.PrefItem.icon(R.drawable.settings_gear), new SettingsButtonClick(settingsHolder, prefItem), 156);
            if (!dialogLayout.isPro()) {
                // The promo's text and subtitle become the entry's title and summary, which is why
                // the title resource is 0.
                DialogColor.PromoItem promo = settingsHolder.promos.promo(true, PanelSide.BOTTOM_HSI);
                DialogPrefs.PrefItem.addItem(prefItem, "KEY_NIAGARA_PRO", 0, promo.text, 0, promo.subtitle, DialogPrefs.PrefItem.icon(R.drawable.ic_niagara_outlined_with_spark), new NiagaraProClick(promo), 138);
            }
        }
        // Only the side effects on the builder matter; the returned unit singleton carries no
        // data.
        return UnitValue.INSTANCE;
    }
}
