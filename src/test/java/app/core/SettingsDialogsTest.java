package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.dialog.AbstractTimedDialog;
import dralalio.launcher.dialog.Entries;
import dralalio.launcher.dialog.ItemSheetFlow;
import dralalio.launcher.dialog.PinRequestDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings sheets and dialogs of the home screen, each opened as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {

    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // The flag is static and outlives the test's application, so it is cleared after each
        // test.
        LauncherApplication.koinStarted = false;
    }

    private static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /** Runs the main looper, and waits for work on other threads, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 500 rounds, about 10 s of looper time and at least 2.5 s of real sleep;
        // the assertion below then fails with the condition still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Advances the paused main looper's clock by 20 ms, running the tasks posted or
            // delayed up to then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep lets work on other threads move on between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // waitFor declares no checked exception, so an interrupt fails the test instead.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static AbstractTimedDialog<?> top() {
        // Null when no dialog is open, which is how a test waits for every dialog to close.
        return get(DialogHost.class).top();
    }

    private static Entries.SelectableItem entry(ItemSheetFlow<?> sheet, String key) {
        for (Entries.SheetEntry entry : sheet.result.items) {
            if (entry instanceof Entries.SelectableItem && key.equals(((Entries.SelectableItem) entry).value)) {
                return (Entries.SelectableItem) entry;
            }
        }
        // Null when no selectable entry has the key; a caller that reads a field from it then
        // fails with NullPointerException.
        return null;
    }

    private static ItemSheetFlow<?> openHomeWidgetSettings(LauncherActivity home) {
        // A long press on the clock is what opens the home widget sheet.
        home.clockView.performLongClick();
        waitFor(() -> top() instanceof ItemSheetFlow);
        return (ItemSheetFlow<?>) top();
    }

    @Test
    public void homeWidgetSettingsListTheirItemsWithProOnlyOnesOff() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        get(SharedPreferences.class).edit().putBoolean(HomeWidgetSettingsKt.KEY_WEATHER_ENABLED, true)
                .putBoolean("dralalio.launcher.key.SHOW_BATTERY", true).commit();
        // Both switches were stored on, so any that shows off below does so from the Pro check,
        // not from its preference.
        ItemSheetFlow<?> sheet = openHomeWidgetSettings(home);

        assertEquals("Home widget", sheet.result.title.toString());
        // Stored on, the Pro-only switches show off while the launcher is not Pro.
        Entries.SelectableItem weather = entry(sheet, "KEY_WEATHER");
        assertFalse(weather.selected);
        // The switch in the bound row is checked as well as the entry, so view and model must
        // agree.
        assertFalse(((CompoundButton) sheet.entryViews.get(weather.position).findViewById(R.id.tile_indicator)).isChecked());
        assertFalse(entry(sheet, "dralalio.launcher.key.SHOW_BATTERY").selected);
        assertTrue(entry(sheet, "dralalio.launcher.key.SHOW_CLOCK").selected);
        assertEquals("Add custom widget", entry(sheet, "KEY_WIDGETS").title.toString());
        assertEquals("Get Pro", entry(sheet, "KEY_NIAGARA_PRO").title.toString());
    }

    private static List<String> texts(android.view.ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void weatherDialogShowsTodaysHoursAndTheDaysAndItsButtonFlipsTheUnits() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        CalendarUtils.clearTime(today);
        // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms; the daily items start at today's
        // midnight, and one hourly item lies three days ahead.
        long day = 24 * 60 * 60 * 1000L;
        get(ForecastSource.class).update(new ForecastData(new Forecast(
                List.of(new WeatherForecastItem(now + 60 * 60 * 1000L, 20f, "sunny"), new WeatherForecastItem(now + 3 * day, 5f, "snow")),
                List.of(new WeatherForecastItem(today.getTimeInMillis(), 18f, "cloudy"), new WeatherForecastItem(today.getTimeInMillis() + day, 12f, "rain"))),
                List.of()));

        home.clockView.performClick();
        waitFor(() -> top() instanceof ForecastDialog);
        ForecastDialog dialog = (ForecastDialog) top();
        List<String> rows = texts(dialog.getRows());
        // The header, the hour within today and tomorrow, then both days.
        assertEquals(4, rows.size());
        assertTrue(rows.get(1).endsWith("20°C  sunny"));
        assertTrue(rows.get(2).endsWith("18°C  cloudy"));
        assertTrue(rows.get(3).endsWith("12°C  rain"));

        // Every media source gets a 100 ms duration and no preparation delay, so the player a flip
        // creates can prepare in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        dialog.getUnitsButton().performClick();
        // 20 °C is 20 × 9 / 5 + 32 = 68 °F.
        waitFor(() -> texts(dialog.getRows()).get(1).endsWith("68°F  sunny"));
        // One flip from the default 0 stores 1.
        assertEquals(1, get(SharedPreferences.class).getInt(ForecastKt.KEY_WEATHER_UNITS, 0));

        // A flip cut short when the dialog's scope ends still releases its player.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Set after the first flip, so only the second flip's player is collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        dialog.getUnitsButton().performClick();
        waitFor(() -> players.size() == 1);
        CoroutineScopeKt.cancel(dialog.scope, null);
        // END is the state the shadow player takes once released.
        waitFor(() -> players.get(0).getState() == ShadowMediaPlayer.State.END);
    }

    /** The prompt on the home screen with the text, or none. */
    private static View prompt(LauncherActivity home, int textRes) {
        for (int i = 0; i < home.prompts.getChildCount(); i++) {
            View prompt = home.prompts.getChildAt(i);
            if (((TextView) prompt.findViewById(R.id.prompt_text)).getText().toString().equals(home.getString(textRes))) {
                return prompt;
            }
        }
        return null;
    }

    @Test
    public void promptsShowWhenEligibleAndActOnClick() {
        // The installed app gives the notification carousel a label to show.
        AppSearchTest.install("camera");
        // Only created, so the preferences can be set after the start-up migration and before
        // start and resume show the prompts.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).create();
        SharedPreferences prefs = get(SharedPreferences.class);
        // The migration at start counts the survey as taken on an install without usage stats.
        waitFor(() -> prefs.getInt("dralalio.launcher.key.VERSION_NAME", 0) == 817);
        get(RemoteConfig.class).setValue("show_morning_mode_survey", true);
        // Written after the migration has stored 817, so the migration does not set the survey
        // flag again.
        prefs.edit().putBoolean("dralalio.launcher.key.ALLOW_MORNING_MODE", true).putBoolean("dralalio.launcher.key.MORNING_MODE_SURVEY_TAKEN", false).commit();
        LauncherActivity home = controller.start().resume().get();
        // Two prompts: the survey and the notifications one.
        waitFor(() -> home.prompts.getChildCount() == 2);

        // The survey: its answer is kept, and its prompt goes.
        prompt(home, R.string.morning_mode_survey_prompt).performClick();
        waitFor(() -> top() instanceof PinRequestDialog);
        PinRequestDialog survey = (PinRequestDialog) top();
        ((com.google.android.material.textfield.TextInputLayout) survey.items.getChildAt(0)).getEditText().setText("Works well");
        survey.positiveButton.performClick();
        waitFor(() -> prompt(home, R.string.morning_mode_survey_prompt) == null);
        assertEquals("Works well", get(SharedPreferences.class).getString("dralalio.launcher.key.MORNING_MODE_SURVEY_ANSWER", null));

        // Without the permission, the notifications prompt asks for it.
        prompt(home, R.string.morning_mode_no_notifications).performClick();
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        // POST_NOTIFICATIONS is a runtime permission, asked for through the activity.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // With it, a blocked morning channel keeps the prompt, which opens the notification settings
        // dialog with its carousel of apps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // IMPORTANCE_NONE blocks the channel.
        home.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("morning-mode", "Morning mode", NotificationManager.IMPORTANCE_NONE));
        // Passing through pause and resume has the prompts evaluated again with the permission now
        // granted.
        controller.pause().resume();
        // The survey was answered, so only the notifications prompt remains.
        waitFor(() -> home.prompts.getChildCount() == 1);
        prompt(home, R.string.morning_mode_no_notifications).performClick();
        // The carousel label fills after the dialog shows, so the wait is on its text.
        waitFor(() -> top() instanceof PinRequestDialog && ((TextView) ((PinRequestDialog) top()).frame.findViewById(R.id.carousel_label)).getText().length() > 0);
        assertEquals("camera", ((TextView) ((PinRequestDialog) top()).frame.findViewById(R.id.carousel_label)).getText().toString());
    }

    @Test
    public void iconPickerListsTheAppsAndPicksOne() {
        AppSearchTest.install("camera");
        AppSearchTest.install("calendar");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ItemSheetFlow<?> sheet = openHomeWidgetSettings(home);
        sheet.entryViews.get(entry(sheet, "KEY_WIDGETS").position).performClick();
        waitFor(() -> top() instanceof PinRequestDialog && top() != sheet);
        RecyclerView list = ((PinRequestDialog) top()).frame.findViewById(R.id.icon_list);
        IconPickerAdapter adapter = (IconPickerAdapter) list.getAdapter();
        // The default icon, the divider, and the two apps.
        waitFor(() -> adapter.items.size() == 4);

        // Stays -1 if no camera row is found; no view holder exists at -1, and the wait below then
        // fails.
        int camera = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            IconPickerAdapter.ListItem item = adapter.items.get(i);
            if (item instanceof IconPickerAdapter.AppIconItem && ((IconPickerAdapter.AppIconItem) item).appInfo.title.toString().equals("camera")) {
                camera = i;
            }
        }
        // Copied to an effectively final local so the lambda can use it.
        int position = camera;
        // A view holder only exists once the list has laid that position out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View cameraView = list.findViewHolderForAdapterPosition(position).itemView;
        // A long press tells which activity the app starts.
        cameraView.performLongClick();
        // The activity is shown in ComponentName's package/.Class short form.
        assertEquals("camera/.Main", ShadowToast.getTextOfLatestToast());
        cameraView.performClick();
        // Picking an icon closes every dialog, the sheet included.
        waitFor(() -> top() == null);

        Entries.SelectableItem widget = entry(openHomeWidgetSettings(home), "KEY_WIDGETS");
        assertEquals("Edit custom widget", widget.title.toString());
        assertEquals("camera", widget.subtitle.toString());
    }

    @Test
    public void locationDialogShowsTheCoordinatesWhenNoAddressIsKnown() {
        // Granted before start, so the location lookup is allowed as soon as weather is switched
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.8566);
        // 48.8566 rounds to 48.86°N; the negative longitude shows as 2.35°W, its sign given by the
        // letter.
        location.setLongitude(-2.3522);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        get(Billing.class).refresher.setPaid(AppStore.PRO_YEARLY, true);

        // Turning the weather on, a Pro switch, looks its location up.
        ItemSheetFlow<?> sheet = openHomeWidgetSettings(home);
        sheet.entryViews.get(entry(sheet, "KEY_WEATHER").position).performClick();
        waitFor(() -> top() instanceof PinRequestDialog);
        TextView address = ((PinRequestDialog) top()).frame.findViewById(R.id.header_text_view);
        // With no address found, the header falls back to the rounded coordinates.
        waitFor(() -> address.getText().toString().equals("48.86°N 2.35°W"));
        // Then it shows what it found until it is closed; the weather now follows the device.
        waitFor(() -> top() instanceof PinRequestDialog && ((PinRequestDialog) top()).message.getText().toString().equals("48.86°N 2.35°W"));
        LocationRepository repository = get(LocationRepository.class);
        assertTrue(repository.getState().getValue().getValue().getValue());

        // Turning the weather off stops that.
        ItemSheetFlow<?> again = openHomeWidgetSettings(home);
        again.entryViews.get(entry(again, "KEY_WEATHER").position).performClick();
        waitFor(() -> !repository.getState().getValue().getValue().getValue());
    }
}
