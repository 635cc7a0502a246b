package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.widget.WidgetHostTest;
import dralalio.launcher.widget.WidgetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A widget item on the home screen, as WidgetViewHolder binds it through the WidgetManager.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetViewTest {

    private LauncherActivity activity;
    private WidgetManager manager;

    @Before
    public void startHome() {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        manager = KoinJavaComponent.get(WidgetManager.class);
    }

    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // The flag is static and outlives the test's application, so it is cleared after each
        // test.
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void itemBindsAHostViewOfItsSizeAndSendsItsOptions() {
        WidgetHostTest.bindWidget(5);
        WidgetPreviewItem item = WidgetHostTest.addItem(manager, 5, 0);
        // Runs the main looper so the bind posted there finishes before the holder is read.
        shadowOf(Looper.getMainLooper()).idle();

        WidgetView view = activity.widgetHolder.boundView;
        assertEquals(5, view.getAppWidgetId());
        assertSame(item, view.getWidgetItemInfo());
        ViewGroup.LayoutParams size = view.getLayoutParams();
        // The view fills the container's width, and its height is the item's maxHeight cut to an
        // int.
        assertEquals(activity.widgetHolder.container.getWidth(), size.width);
        assertEquals((int) item.maxHeight, size.height);
        assertSame(item, activity.pageManager.getFocusedItem());
        Bundle options = AppWidgetManager.getInstance(activity).getAppWidgetOptions(5);
        assertEquals(300, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH));
        float density = activity.getResources().getDisplayMetrics().density;
        // Widget options are in dp, so pixels are divided by density and truncated; for example
        // 300 px at density 2 gives 150.
        assertEquals((int) (item.maxHeight / density), options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
    }

    @Test
    public void aWidgetToRestoreGetsANewIdFromTheHost() {
        WidgetHostTest.bindWidget(0);
        // The host hands out 9 as its next id, so the restored item takes it in place of 5.
        shadowOf(manager.getHostManager()).setAppWidgetIdToAllocate(9);
        WidgetHostTest.addItem(manager, 5, 1);

        WidgetPreviewItem restored = manager.getItems().get(0);
        assertEquals(9, restored.appWidgetId);
        // The platform here lets no launcher bind by itself, so the restore is marked as tried.
        assertTrue(restored.hasFlag(1 | 16));
        // The holder binds the restored item, now under its new id.
        assertSame(restored, activity.widgetHolder.itemInfo);
    }
}
