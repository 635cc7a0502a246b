package dralalio.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.core.DialogHost;
import app.core.HeaderBinder;
import app.core.LauncherActivity;
import app.core.NotificationGroupState;
import app.core.NotificationItem;
import app.core.NotificationListScreen;
import app.core.NotificationRow;
import app.core.NotificationStore;
import app.core.SelectionMode;
import app.core.SummaryRow;

import core.NotificationKey;

import dralalio.launcher.core.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * All posts share one package. The time is the post time, which sets their order.
     */
    static StatusBarNotification post(int id, String title, String text, long time) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "messages")
                .setSmallIcon(android.R.drawable.star_on).setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(NotificationDotsTest.CHAT, NotificationDotsTest.CHAT, id, null, 0, 0,
                notification, Process.myUserHandle(), null, time);
    }

    /** Opens the group's list from the item, as a tap on its app's notifications does. */
    static NotificationListScreen open(NotificationItem item) {
        // Showing the group posts work to the main looper, which must run before the dialog is on
        // top.
        NotificationGroupState.show(item);
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationListScreen) KoinJavaComponent.<DialogHost>get(DialogHost.class).top();
    }

    /**
     * Turns the adapter's rows into "header", "summary <text>" or "row <entry text>".
     */
    static List<String> rows(NotificationListScreen screen) {
        List<String> rows = new ArrayList<>();
        for (Object row : screen.getAdapter().getItems().getRows()) {
            rows.add(row instanceof HeaderBinder ? "header"
                    : row instanceof SummaryRow ? "summary " + ((SummaryRow) row).getText()
                    : "row " + ((NotificationRow) row).getItem().getItem().getEntry().text);
        }
        return rows;
    }

    @Test
    public void groupListShowsHeaderThenEachKeyGroupedAndSortedAndFollowsRemovals() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        NotificationListener listener = NotificationDotsTest.bindListener(app, true);
        StatusBarNotification ann = post(1, "Ann", "second", 2000);
        listener.onNotificationPosted(ann, listener.getCurrentRanking());
        // Same id 1 as the post above, so it shares that key. It is posted later but dated earlier
        // (1000 vs 2000).
        listener.onNotificationPosted(post(1, "Ann", "first", 1000), listener.getCurrentRanking());
        StatusBarNotification bob = post(2, "Bob", "hello", 1500);
        listener.onNotificationPosted(bob, listener.getCurrentRanking());
        NotificationKey chat = new NotificationKey(NotificationDotsTest.CHAT, Process.myUserHandle());

        // Opened from Bob's item, at index 2, the list still shows every key of the app.
        NotificationListScreen screen = open(listener.getRecords().getRecord(chat).getItems().get(2));

        // Ann's two posts share a key: one summary with their count, then oldest first.
        assertEquals(List.of("header", "summary Ann \u2022 2", "row first", "row second", "summary Bob", "row hello"),
                rows(screen));
        assertSame(screen.getAdapter(), screen.getRecyclerView().getAdapter());

        // Removing one post of Ann's key takes both of her rows with it.
        listener.onNotificationRemoved(ann, listener.getCurrentRanking());

        assertEquals(List.of("header", "summary Bob", "row hello"), rows(screen));
        assertTrue("reloading marks the group read", NotificationStore.INSTANCE.getReadTimes().containsKey(chat));
    }

    @Test
    public void headerSelectsTheGroupAndMarkingReadReloads() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        NotificationListener listener = NotificationDotsTest.bindListener(app, true);
        listener.onNotificationPosted(post(1, "Ann", "hi", 1000), listener.getCurrentRanking());
        NotificationKey chat = new NotificationKey(NotificationDotsTest.CHAT, Process.myUserHandle());
        NotificationListScreen screen = open(listener.getRecords().getRecord(chat).getItems().get(0));

        screen.getHeaderItem().getOnSelectAll().invoke();
        assertEquals(SelectionMode.ALL, screen.getState().getSelection().getMode());
        assertEquals(1, screen.getState().getSelection().getItems().size());

        // Posted after the screen opened, so it only shows once a reload runs. Read times are
        // cleared so that the mark below can be seen to write one.
        listener.onNotificationPosted(post(3, "Cy", "new", 3000), listener.getCurrentRanking());
        NotificationStore.INSTANCE.getReadTimes().clear();
        screen.markRead(screen.getState().getItems().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Marking read reloaded the list, which now includes Cy's post.
        assertEquals(List.of("header", "summary Ann", "row hi", "summary Cy", "row new"), rows(screen));
        assertTrue(NotificationStore.INSTANCE.getReadTimes().containsKey(chat));
    }
}
