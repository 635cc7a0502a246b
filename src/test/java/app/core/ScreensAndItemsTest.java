package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * Screens and items: the feed screen and its discount item, and the home menu's items and their
 * actions, as LauncherActivity makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensAndItemsTest {

    /**
     * Compared by class name, since the started intent is only read back through its component.
     */
    private static final String WALLPAPERS = WallpaperCollectionActivity.class.getName();

    private ActivityController<LauncherActivity> controller;
    private LauncherActivity activity;

    @Before
    public void startHome() {
        // setup() takes the activity through create, start and resume, so its screens are attached
        // before each test.
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // The flag is static and outlives the test's application, so it is cleared after each
        // test.
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void theFeedScreenAttachesBindsAndCancelsItsScope() {
        ProfileScreen screen = activity.profileScreen;
        DialogLifecycle lifecycle = KoinJavaComponent.get(DialogLifecycle.class);
        assertSame(screen, activity.screens.topScreen());
        assertTrue(KoinJavaComponent.<ScrollManager>get(ScrollManager.class).rootAttached);
        assertSame(screen, KoinJavaComponent.<ScreenDecorationsManager>get(ScreenDecorationsManager.class).screen);
        assertEquals(screen.getItems(), activity.screens.items);
        assertTrue(lifecycle.listeners.contains(screen));
        // The scope's own Job is read from its context; having the screen's coroutineScope job as
        // its parent is what lets destroying the activity cancel it.
        Job job = screen.getScope().getCoroutineContext().get(Job.Key.INSTANCE);
        assertSame(screen.coroutineScope.getCoroutineContext().get(Job.Key.INSTANCE), job.getParent());

        // Destroying must both cancel the scope and unregister the screen from the dialog
        // lifecycle.
        controller.destroy();
        assertTrue(job.isCancelled());
        assertFalse(lifecycle.listeners.contains(screen));
    }

    @Test
    public void theDiscountItemShowsItsPricesUnpaid() {
        // The discount item is expected first among the feed screen's items.
        YearlySubDiscountItem item = (YearlySubDiscountItem) activity.profileScreen.getItems().get(0);
        assertSame(activity.favorites, item.view.getParent());
        assertEquals(View.VISIBLE, item.view.getVisibility());
        assertEquals(View.VISIBLE, item.discountView.getVisibility());
        TextView primary = item.view.findViewById(R.id.primary_price);
        TextView secondary = item.view.findViewById(R.id.secondary_price);
        assertEquals("$9.99", primary.getText().toString());
        assertEquals("$19.99", secondary.getText().toString());
        assertEquals(View.VISIBLE, secondary.getVisibility());
        // No preference says otherwise, so the discount is marked seen.
        assertTrue(KoinJavaComponent.<SharedPreferences>get(SharedPreferences.class).getBoolean("yearly_sub_discount_seen", false));

        // Clicking a price does not by itself complete a purchase.
        primary.performClick();
        secondary.performClick();
        assertFalse(KoinJavaComponent.<Billing>get(Billing.class).refresher.isPaid(AppStore.PRO_YEARLY_DISCOUNT));
    }

    @Test
    public void menuItemsGiveTheirIconAndRunTheirClick() {
        // RoboMenu is Robolectric's in-memory menu, so items can be read without an action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
        assertEquals("Wallpapers", menu.getItem(0).getTitle().toString());
        // The icon is handed out wrapped in IconShaper.
        assertTrue(menu.getItem(0).getIcon() instanceof IconShaper);

        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(WALLPAPERS, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCloseOnClickActionDispatchesItsEventAndCloses() {
        // Held in an array so the lambdas can change it; Java lambdas capture only effectively
        // final locals.
        int[] closed = {0};
        HomeMenu menu = new HomeMenu(activity, () -> closed[0]++);
        assertEquals(1, menu.sets.size());
        // Selecting the wallpaper item starts its activity and runs the close callback exactly
        // once.
        assertTrue(menu.select(0, null));
        assertEquals(WALLPAPERS, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, closed[0]);

        // An action that does not close leaves the menu open.
        IconMenuItem item = menu.items.get(0);
        // The counter stays at 1: this action never runs the closer it is given.
        new CloseOnClickAction(item, item, 0, false, 0, () -> closed[0]++, 0).handleClick(menu, UiState.OPEN, null);
        assertEquals(1, closed[0]);
    }
}
