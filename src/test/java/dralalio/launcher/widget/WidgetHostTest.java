package dralalio.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import app.core.LauncherActivity;
import app.core.WidgetItemInfo;
import app.core.WidgetPreviewItem;

import dralalio.launcher.core.LauncherApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The widget host of the home screen, as the program makes it and its holder uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHostTest {

    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // This is the same container reset as ContentServerStub.stop. No content server runs in
        // this test.
        LauncherApplication.koinStarted = false;
    }

    /** An installed provider, and a widget of it bound under the id. */
    public static AppWidgetProviderInfo bindWidget(int appWidgetId) {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        // The class name need not exist; the shadow only records the component.
        info.provider = new ComponentName(context, "app.example.ClockWidget");
        info.providerInfo = new ActivityInfo();
        // The provider belongs to this app's package.
        info.providerInfo.applicationInfo = context.getApplicationInfo();
        info.providerInfo.nonLocalizedLabel = "Clock";
        info.minHeight = 100;
        // The provider is added both to the plain list and to the per-user one, so either lookup
        // finds it.
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(info);
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvidersForProfile(Process.myUserHandle(), info);
        // An id of 0 installs the provider without binding any widget.
        if (appWidgetId != 0) {
            shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(appWidgetId, info.provider);
        }
        return info;
    }

    /** Puts a widget item with the id and flags on the home screen. */
    public static WidgetPreviewItem addItem(WidgetManager manager, int appWidgetId, int flags) {
        // The package and class match the provider that bindWidget installs, so the item resolves
        // to it.
        WidgetPreviewItem item = new WidgetPreviewItem(new WidgetItemInfo(RuntimeEnvironment.getApplication().getPackageName(), appWidgetId,
                "app.example.ClockWidget", 0, 1, 1, "Clock", null, 100, 300, 0, flags), manager.getEnvironment());
        manager.getItems().add(item);
        // The holder lays out the item on this notice; the check on the container's first child
        // right after relies on it.
        manager.notifyChanged();
        return item;
    }

    @Test
    public void hostCountsListenersRecordsViewsAndRebindsThem() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        WidgetManager manager = KoinJavaComponent.get(WidgetManager.class);
        WidgetHostManager host = manager.getHostManager();
        // setup() started the activity, so the host is already listening, with a count of one.
        assertTrue(host.listening);
        assertEquals(1, host.counter.count);

        bindWidget(5);
        addItem(manager, 5, 0);
        ViewGroup container = controller.get().widgetHolder.container;
        // The container shows the very view the host recorded for id 5.
        assertSame(host.viewsById.get(5), container.getChildAt(0));
        int[] added = {0};
        // This counts only views added from here on, not the one already shown.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // Stopping the activity stops listening and drops the count to zero.
        controller.pause().stop();
        assertFalse(host.listening);
        assertEquals(0, host.counter.count);
        // Starting again restores the count and adds the widget view back exactly once.
        controller.start();
        assertEquals(1, host.counter.count);
        assertEquals(1, added[0]);

        // A provider change rebinds the widget and adds its view again. The host's record for id 5
        // still matches the container's first child.
        host.onProvidersChanged();
        assertEquals(2, added[0]);
        assertSame(host.viewsById.get(5), container.getChildAt(0));
    }
}
