package dralalio.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppEntry;
import app.core.LauncherActivity;
import app.core.NotificationListScreen;

import com.google.android.material.chip.ChipGroup;

import core.NotificationKey;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationRowsTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * Every post gets the same small icon, so callers only set text, category and actions.
     */
    static StatusBarNotification post(int id, Notification.Builder builder, long time) {
        return new StatusBarNotification(NotificationDotsTest.CHAT, NotificationDotsTest.CHAT, id, null, 0, 0,
                builder.setSmallIcon(android.R.drawable.star_on).build(), Process.myUserHandle(), null, time);
    }

    static Notification.Builder chat(String title, String text) {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "messages").setContentTitle(title).setContentText(text);
    }

    @Test
    public void aMessageOutranksAPlainNotificationForTheDot() {
        NotificationListener listener = NotificationDotsTest.bindListener(app, true);
        // The plain notification is newer (2000) than the message (1000), yet the message's
        // category wins the dot.
        listener.onNotificationPosted(post(1, chat("News", "later"), 2000), listener.getCurrentRanking());
        StatusBarNotification message = post(2, chat("Ann", "hi").setCategory(Notification.CATEGORY_MESSAGE), 1000);
        listener.onNotificationPosted(message, listener.getCurrentRanking());
        NotificationDots dots = KoinJavaComponent.get(NotificationDots.class);

        assertEquals(message.getKey(), dots.getSummaryFor(new AppEntry(new NotificationKey(NotificationDotsTest.CHAT, Process.myUserHandle()))).getKey());
    }

    @Test
    public void rowsBindExpandedAndCollapsedLaunchTheirContentAndOpenTheAppSettings() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        NotificationListener listener = NotificationDotsTest.bindListener(app, true);
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(app, LauncherActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // A reply action whose remote input offers two choices, Yes and No.
        Notification.Action reply = new Notification.Action.Builder(null, "Reply", open)
                .addRemoteInput(new RemoteInput.Builder("text").setChoices(new CharSequence[] {"Yes", "No"}).build()).build();
        StatusBarNotification first = post(1, chat("Ann", "first"), 1000);
        // Only the first post goes into the shadow's active list. The second shares its key (id
        // 1), so cancelling the opened post on its auto-cancel leaves none active.
        shadowOf(listener).addActiveNotification(first);
        listener.onNotificationPosted(first, listener.getCurrentRanking());
        listener.onNotificationPosted(post(1, chat("Ann", "second").setContentIntent(open).setAutoCancel(true)
                .addAction(reply), 2000), listener.getCurrentRanking());
        NotificationListScreen screen = NotificationListTest.open(listener.getRecords()
                .getRecord(new NotificationKey(NotificationDotsTest.CHAT, Process.myUserHandle())).getItems().get(0));
        RecyclerView list = screen.getRecyclerView();

        // The newest post leads its key's rows, expanded with the choices of its reply action (which
        // shows apart, so it has no chip); the older post is collapsed.
        View expanded = list.getChildAt(3);
        View collapsed = list.getChildAt(2);
        assertEquals("second", ((TextView) expanded.findViewById(R.id.message_text_view)).getText().toString());
        ChipGroup chips = expanded.findViewById(R.id.reply_chip_group);
        assertEquals(2, chips.getChildCount());
        assertEquals("No", ((TextView) chips.getChildAt(1)).getText().toString());
        assertEquals("Ann", ((TextView) collapsed.findViewById(R.id.header_text_view)).getText().toString());
        assertEquals("first", ((TextView) collapsed.findViewById(R.id.message_text_view)).getText().toString());

        expanded.performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("an auto-cancel notification is dismissed once opened", 0, listener.getActiveNotifications().length);

        // A long press opens the app's notification settings for the posting package.
        collapsed.performLongClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(NotificationDotsTest.CHAT, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
