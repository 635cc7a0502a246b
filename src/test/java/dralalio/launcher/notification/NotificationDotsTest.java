package dralalio.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import app.core.AppEntry;
import app.core.NotificationItem;

import core.NotificationKey;

import dralalio.launcher.core.LauncherApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDotsTest {

    /**
     * The package every notification test posts under.
     */
    static final String CHAT = "com.example.chat";

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
    private NotificationDots dots;
    private NotificationListener listener;

    /** A notification of the chat app, posted now. */
    static StatusBarNotification chat(int id, String group, boolean summary) {
        // The id goes into the title so posts can be told apart. A null group leaves the post
        // ungrouped.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "messages")
                .setSmallIcon(android.R.drawable.star_on).setContentTitle("Ann " + id).setContentText("Hi")
                .setGroup(group).setGroupSummary(summary).build();
        // The key is built from the package, user, id and tag, so two posts with the same id and
        // no tag share a key.
        return new StatusBarNotification(CHAT, CHAT, id, null, 0, 0, notification, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }

    /** Starts the container and binds the listener, as the system does once access is granted. */
    static NotificationListener bindListener(LauncherApplication app, boolean dotsOn) {
        LauncherApplication.Companion.start(app);
        // commit writes the value synchronously, so the listener already sees it when it connects.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", dotsOn).commit();
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        // setupService only creates the listener, so the connection is reported by hand.
        listener.onListenerConnected();
        return listener;
    }

    @Before
    public void bind() {
        listener = bindListener(app, true);
        // Fetched after bindListener, because that is where the container is started.
        dots = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(NotificationDots.class), null, null);
    }

    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void postedNotificationGivesItsAppADotWhileDotsAreOnAndRemovalClearsIt() {
        AppEntry entry = new AppEntry(new NotificationKey(CHAT, Process.myUserHandle()));
        StatusBarNotification posted = chat(1, null, false);

        listener.onNotificationPosted(posted, listener.getCurrentRanking());
        assertEquals(posted.getKey(), dots.getSummaryFor(entry).getKey());

        // The dots switch shows the value it sets.
        boolean[] checked = {true};
        // The flag starts true, so the callback seeing false proves it received the value that was
        // set.
        dots.setDotsEnabled((value, delay) -> checked[0] = value, false);
        assertFalse(checked[0]);
        // Turning dots off hides the summary even though the notification is still posted.
        assertNull(dots.getSummaryFor(entry));
        dots.setDotsEnabled((value, delay) -> checked[0] = value, true);
        assertTrue(checked[0]);
        // With the listener bound and dots on, nothing is left to set up.
        assertTrue(dots.isSetupComplete());

        listener.onNotificationRemoved(posted, listener.getCurrentRanking());
        assertNull(dots.getSummaryFor(entry));
    }

    @Test
    public void dismissingAGroupedNotificationCancelsItsSummaryAndItThroughTheListener() {
        for (StatusBarNotification posted : new StatusBarNotification[] {chat(1, "ann", true), chat(2, "ann", false)}) {
            // The shadow keeps its own active list, so each post is added to it. That lets the
            // cancellations below be seen as an empty list.
            shadowOf(listener).addActiveNotification(posted);
            listener.onNotificationPosted(posted, listener.getCurrentRanking());
        }
        // The child is the only item without the group flag.
        NotificationItem child = listener.getRecords().getRecord(new NotificationKey(CHAT, Process.myUserHandle()))
                .getItems().stream().filter(item -> !item.groupFlag).findFirst().get();

        assertTrue(dots.dismissNotification(child));

        // Dismissing the child cancels the summary as well, so none remains active.
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void settingsIntentsOpenTheBadgeAndTheListenerSettings() {
        dots.openNotificationSettings(null);
        assertEquals("android.settings.NOTIFICATION_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        dots.openListenerSettings();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", intent.getAction());
        // The extra is the listener's flattened "package/class" component name.
        assertEquals(app.getPackageName() + "/" + NotificationListener.class.getName(),
                intent.getStringExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME"));
    }
}
