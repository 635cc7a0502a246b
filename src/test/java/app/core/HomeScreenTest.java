package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.StatusBarManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatusBarManager;

/**
 * The home screen's parts as LauncherActivity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private ActivityController<LauncherActivity> controller;
    private LauncherActivity activity;

    @Before
    public void startHome() {
        // setup() takes the activity through create, start and resume, so the clock and the
        // listeners are already running.
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        LauncherApplication.koinStarted = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockTextFollowsATimeZoneBroadcast() {
        String before = activity.clockView.getText().toString();
        // The clock is expected to start in the 12-hour pattern.
        assertEquals(DateFormat.format("h:mm", System.currentTimeMillis()).toString(), before);

        // A zone half an hour off the machine's, so that the minutes differ.
        String zone = TimeZone.getDefault().getRawOffset() == 19_800_000 ? "UTC" : "Asia/Kolkata";
        // 19,800,000 ms is 5 h 30 min, the offset of Asia/Kolkata. On a machine already at that
        // offset, UTC is used so the zone still changes. "time-zone" is the extra this broadcast
        // carries.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", zone));
        idle();

        assertEquals(zone, activity.clock.calendar.getTimeZone().getID());
        assertEquals(DateFormat.format("h:mm", activity.clock.calendar).toString(), activity.clockView.getText().toString());
        assertNotEquals(before, activity.clockView.getText().toString());
    }

    @Test
    public void clockFollowsThe24HourSetting() {
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        // The clock learns of the setting from the change notification on its URI, which the test
        // sends itself after writing the value.
        activity.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.TIME_12_24), null);
        idle();

        assertEquals("HH:mm", activity.clock.timePattern);
        assertEquals(DateFormat.format("HH:mm", activity.clock.calendar).toString(), activity.clockView.getText().toString());

        // The container discards the clock when it closes, and the clock then observes nothing.
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        assertFalse(shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.getUriFor(Settings.System.TIME_12_24))
                .contains(activity.clock.formatObserver));
    }

    @Test
    public void favoritesKeepTheirTopPaddingAsAShareOfItsRange() {
        FavoritesPaddingManager padding = activity.paddingManager;
        // A height of 1000 sets the range the padding can take. The share is measured against that
        // range.
        padding.onHeightChanged(1000);
        padding.setTopPadding(padding.getTopPaddingMax() / 2);
        assertEquals(padding.getTopPaddingMax() / 2, activity.favorites.getPaddingTop());
        // What is saved is the share of the range, 0.5, not a pixel count.
        assertEquals(0.5f, KoinJavaComponent.<android.content.SharedPreferences>get(android.content.SharedPreferences.class)
                .getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 0f), 0.01f);

        int oldMax = padding.getTopPaddingMax();
        padding.onHeightChanged(800);

        assertNotEquals(oldMax, padding.getTopPaddingMax());
        // After the height drops to 800 the share stays 0.5, so the padding becomes round(0.5 ×
        // the new maximum).
        assertEquals(Math.round(0.5f * padding.getTopPaddingMax()), activity.favorites.getPaddingTop());
    }

    @Test
    public void scrollbarHandleShowsASectionsLetterOrIcon() {
        final List<String> drawn = new ArrayList<>();
        // The canvas overrides drawText only to record which strings the handle draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        View handle = activity.scrollbarHandle;
        // With no section set, the handle is hidden.
        assertEquals(View.INVISIBLE, handle.getVisibility());

        activity.scrollbarHandle.setCurrentSection(new TextSection("K"));
        handle.draw(canvas);
        assertEquals(View.VISIBLE, handle.getVisibility());
        assertEquals(Arrays.asList("K"), drawn);

        IconSection icon = new IconSection(new ColorDrawable(Color.WHITE));
        activity.scrollbarHandle.tintColor = Color.RED;
        activity.scrollbarHandle.setCurrentSection(icon);
        handle.draw(canvas);
        // The icon is tinted with the handle's colour at draw time, and that tint is kept on the
        // section.
        assertEquals(Integer.valueOf(Color.RED), icon.cachedTint);
        assertEquals(new Rect(11, 12, 35, 36), icon.drawable.getBounds());

        activity.scrollbarHandle.setCurrentSection(null);
        assertEquals(View.INVISIBLE, handle.getVisibility());
    }

    @Test
    public void backgroundTintFadesInAndOut() {
        activity.backgroundTint.setShowTint(true);
        // 400 ms is taken to be longer than the fade, so the tint has reached its end value in
        // each direction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(115, Color.alpha(activity.backgroundTint.tintColor));

        activity.backgroundTint.setShowTint(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, Color.alpha(activity.backgroundTint.tintColor));
    }

    /**
     * Records the requests to open the notification shade.
     */
    @Implements(StatusBarManager.class)
    public static class ShadeRecorder extends ShadowStatusBarManager {

        /**
         * This is static because Robolectric creates the shadow. The test that uses it resets the
         * count first.
         */
        static int expanded;

        @Implementation
        protected void expandNotificationsPanel() {
            expanded++;
        }
    }

    private void swipe(float... ys) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first point is the touch down, the last is the lift and the rest are moves.
            // Giving the last y twice makes the last move and the lift fall at the same place.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart at x = 50 and go to the home view, the same way real input
            // would.
            activity.home.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, 50f, ys[i], 0));
        }
    }

    @Test
    @Config(shadows = ShadeRecorder.class)
    public void swipeDownOpensTheShadeAndSwipeUpOpensSearch() {
        ShadeRecorder.expanded = 0;
        // A 300 px drag downwards, from y 100 to 400.
        swipe(100, 130, 400, 400);
        assertEquals(1, ShadeRecorder.expanded);

        // The mirror gesture, 300 px upwards.
        swipe(400, 370, 100, 100);
        assertEquals(Screen.SEARCH, activity.getCurrentScreen());
        assertEquals(View.VISIBLE, activity.search.getVisibility());

        // With search open, a swipe down closes it instead of opening the shade.
        swipe(100, 130, 400, 400);
        assertEquals(Screen.HOME, activity.getCurrentScreen());
        // The count is still 1, so the shade was not asked for a second time.
        assertEquals(1, ShadeRecorder.expanded);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void lifecycleListenersHearStartAndStopAndAWaitEndsAtTheNextStart() {
        HomeActivityLifecycleCallbacks callbacks = KoinJavaComponent.get(HomeActivityLifecycleCallbacks.class);
        final List<String> heard = new ArrayList<>();
        // The listener is added after setup, so it never hears the first start.
        callbacks.addCallback(new core.StateListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onStop() {
                heard.add("stop");
            }
        });
        assertTrue(activity.clock.started);

        controller.pause().stop();
        assertEquals(Arrays.asList("stop"), heard);
        assertFalse(activity.clock.started);

        // On the unconfined dispatcher the coroutine runs at once until it suspends, so the wait
        // is pending before the activity starts again.
        Job wait = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> callbacks.awaitStart((core.Continuation) ProjectContinuation.of(continuation)));
        assertFalse(wait.isCompleted());

        controller.start();
        assertEquals(Arrays.asList("stop", "start"), heard);
        // The wait finishes on this start, not on the stop before it.
        assertTrue(wait.isCompleted());
        assertTrue(activity.clock.started);
    }

    @Test
    public void systemBroadcastsReachTheListeners() {
        final List<String> actions = new ArrayList<>();
        KoinJavaComponent.<SystemEventSource>get(SystemEventSource.class).addListener((intent, action) -> actions.add(action));

        for (String action : new String[] {Intent.ACTION_LOCALE_CHANGED, Intent.ACTION_WALLPAPER_CHANGED,
                Intent.ACTION_MANAGED_PROFILE_ADDED, Intent.ACTION_MANAGED_PROFILE_UNLOCKED}) {
            activity.sendBroadcast(new Intent(action));
        }
        idle();

        // Listeners hear the broadcasts in the order they were sent.
        assertEquals(Arrays.asList(Intent.ACTION_LOCALE_CHANGED, Intent.ACTION_WALLPAPER_CHANGED,
                Intent.ACTION_MANAGED_PROFILE_ADDED, Intent.ACTION_MANAGED_PROFILE_UNLOCKED), actions);
    }
}
