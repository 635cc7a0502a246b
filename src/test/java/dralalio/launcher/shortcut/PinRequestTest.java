package dralalio.launcher.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.DialogHost;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.dialog.PinRequestDialog;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetHostTest;
import dralalio.launcher.widget.WidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Requests to pin a shortcut or a widget, as the system hands them to AddItemActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PinRequestTest {

    /** The system's side of a request: it keeps what the launcher accepts it with. */
    static final class Request extends IPinItemRequest.Stub {
        final ShortcutInfo shortcut;
        final AppWidgetProviderInfo widget;
        Bundle accepted;

        Request(ShortcutInfo shortcut, AppWidgetProviderInfo widget) {
            this.shortcut = shortcut;
            this.widget = widget;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean accept(Bundle options) {
            // A null options bundle is stored as an empty one, so a non-null accepted field always
            // means accept was called.
            accepted = options != null ? options : new Bundle();
            return true;
        }

        @Override
        public ShortcutInfo getShortcutInfo() {
            return shortcut;
        }

        @Override
        public AppWidgetProviderInfo getAppWidgetProviderInfo() {
            return widget;
        }

        @Override
        public Bundle getExtras() {
            return null;
        }
    }

    /**
     * The started flag is static and outlives the application object, so it is reset for the next
     * test.
     */
    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * The action is the same for shortcuts and widgets. The wrapped request type decides what the
     * activity does, and an unknown type throws.
     */
    private static AddItemActivity start(Request request, int type) {
        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, new LauncherApps.PinItemRequest(request, type));
        return Robolectric.buildActivity(AddItemActivity.class, intent).setup().get();
    }

    /**
     * The pin dialog is expected to be the topmost dialog the activity opened.
     */
    private static PinRequestDialog dialog() {
        return (PinRequestDialog) KoinJavaComponent.<DialogHost>get(DialogHost.class).top();
    }

    private static Request shortcutRequest() {
        // A small bitmap icon gives the dialog a drawable to show. The intent is needed for the
        // shortcut to build.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(RuntimeEnvironment.getApplication(), "compose")
                .setShortLabel("Compose")
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
                .setIntent(new Intent(Intent.ACTION_VIEW))
                .build();
        return new Request(shortcut, null);
    }

    @Test
    public void confirmingAShortcutPinsItAndFinishes() {
        Request request = shortcutRequest();
        AddItemActivity activity = start(request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        PinRequestDialog dialog = dialog();
        assertEquals("Compose", ((TextView) dialog.items.findViewById(R.id.content_text_view)).getText().toString());
        assertNotNull(((ImageView) dialog.items.findViewById(R.id.icon_image_view)).getDrawable());

        dialog.positiveButton.performClick();
        assertNotNull(request.accepted);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmingAWidgetBindsItAndFinishesWithItsId() {
        AppWidgetProviderInfo info = WidgetHostTest.bindWidget(0);
        Request request = new Request(null, info);
        AddItemActivity activity = start(request, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET);
        WidgetManager manager = KoinJavaComponent.get(WidgetManager.class);
        // The id is fixed before confirming, so the bind request and every result can be checked
        // against 42.
        shadowOf(manager.getHostManager()).setAppWidgetIdToAllocate(42);
        PinRequestDialog dialog = dialog();
        assertEquals("Clock", ((TextView) dialog.items.findViewById(R.id.content_text_view)).getText().toString());

        // The launcher may not bind by itself here: the system's bind screen is asked, and the
        // activity waits for it.
        dialog.positiveButton.performClick();
        assertFalse(activity.isFinishing());
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(42, bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The shadow binds the id as the system's bind screen would before it returns RESULT_OK.
        shadowOf(AppWidgetManager.getInstance(activity)).bindAppWidgetId(42, info.provider);
        shadowOf(activity).receiveResult(bind.intent, Activity.RESULT_OK, null);

        // The bound id reaches the request's accept, the widget manager's items and the activity's
        // result.
        assertEquals(42, request.accepted.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
        assertEquals(42, manager.getItems().get(0).appWidgetId);
        assertTrue(activity.isFinishing());
        assertEquals(42, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void cancellingFinishesWithoutPinning() {
        Request request = shortcutRequest();
        AddItemActivity activity = start(request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        dialog().negativeButton.performClick();
        // Cancelling never calls accept.
        assertNull(request.accepted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownRequestTypeFails() {
        // 3 is neither REQUEST_TYPE_SHORTCUT (1) nor REQUEST_TYPE_APPWIDGET (2).
        assertThrows(SwitchCaseException.class, () -> start(shortcutRequest(), 3));
    }
}
