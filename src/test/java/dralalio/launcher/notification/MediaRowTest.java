package dralalio.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LauncherActivity;
import app.core.MediaControlViewHolder;
import app.core.MediaViewHolder;

import dralalio.launcher.R;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaRowTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    /**
     * The started flag is static and outlives the application object, so it is reset for the next
     * test.
     */
    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * The system's side of a session's controller binder, which Robolectric leaves out: it hands
     * transport calls to the session, as the system's session service does.
     */
    static final class SessionBinder extends ISessionController.Default {
        /**
         * This holds the session's internal callback stub, read by reflection, rather than the
         * MediaSession itself.
         */
        final Object session;
        final String packageName;

        SessionBinder(MediaSession session, String packageName) {
            this.session = ReflectionHelpers.getField(session, "mCbStub");
            this.packageName = packageName;
        }

        /**
         * The stub's transport methods take the caller's package, pid and uid, so each call is
         * passed on as coming from this process.
         */
        private void send(String method, String caller) {
            ReflectionHelpers.callInstanceMethod(session, method,
                    ReflectionHelpers.ClassParameter.from(String.class, caller),
                    ReflectionHelpers.ClassParameter.from(int.class, Process.myPid()),
                    ReflectionHelpers.ClassParameter.from(int.class, Process.myUid()));
        }

        @Override public String getPackageName() { return packageName; }
        @Override public void play(String caller) { send("onPlay", caller); }
        @Override public void pause(String caller) { send("onPause", caller); }
        @Override public void next(String caller) { send("onNext", caller); }
        @Override public void previous(String caller) { send("onPrevious", caller); }
    }

    @Test
    public void mediaSessionRowShowsItsTrackAndItsButtonsReachTheSession() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // This also starts the container, with dots turned on.
        NotificationListener listener = NotificationDotsTest.bindListener(app, true);
        List<String> calls = new ArrayList<>();
        MediaSession session = new MediaSession(app, "player");
        session.setCallback(new MediaSession.Callback() {
            @Override public void onPlay() { calls.add("play"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onSkipToNext() { calls.add("next"); }
            @Override public void onSkipToPrevious() { calls.add("previous"); }
        });
        // The token wraps the hand-made binder, so a controller built from the notification sends
        // its calls through SessionBinder to this session.
        MediaSession.Token token = new MediaSession.Token(Process.myUid(), new SessionBinder(session, app.getPackageName()));
        // The row's tap is expected to send this content intent, so it must open LauncherActivity.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(app, LauncherActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(app, "media").setSmallIcon(android.R.drawable.star_on)
                .setContentTitle("Song").setContentIntent(open).setStyle(new Notification.MediaStyle().setMediaSession(token)).build();
        // The notification has id 7, no tag and a post time of 1000.
        StatusBarNotification posted = new StatusBarNotification(app.getPackageName(), app.getPackageName(), 7, null, 0, 0,
                notification, Process.myUserHandle(), null, 1000);
        listener.onNotificationPosted(posted, listener.getCurrentRanking());

        MediaSessionTracker tracker = KoinJavaComponent.get(MediaSessionTracker.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(tracker.getRows());
        // The list has to be attached before it lays out, and it only binds its rows once laid
        // out.
        activity.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tracker builds one row from the posted notification's session.
        MediaControlViewHolder item = (MediaControlViewHolder) tracker.getRows().items.get(0);
        MediaController controller = item.controller;
        MediaMetadata metadata = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build();
        // Setting the metadata notifies nobody. Running the callback delivers it, and the idle
        // that follows lets the row rebind.
        shadowOf(controller).setMetadata(metadata);
        shadowOf(controller).executeOnMetadataChanged(metadata);
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        MediaViewHolder holder = (MediaViewHolder) list.getChildViewHolder(row);
        assertEquals("Song", ((TextView) row.findViewById(R.id.header_text_view)).getText().toString());
        assertEquals("Singer", ((TextView) row.findViewById(R.id.content_text_view)).getText().toString());
        // Until the session reports a state the row counts it as playing, so its button pauses.
        assertSame(holder.pauseIcon, ((ImageView) row.findViewById(R.id.action_play)).getDrawable());
        // The session callback only records the call and sets no state, so the test reports PAUSED
        // itself before checking the icon.
        row.findViewById(R.id.action_play).performClick();
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PAUSED, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The row is fetched again because the rebind may have replaced the child view.
        row = list.getChildAt(0);
        assertSame(holder.playIcon, ((ImageView) row.findViewById(R.id.action_play)).getDrawable());
        row.findViewById(R.id.action_play).performClick();
        row.findViewById(R.id.action_skip_next).performClick();
        row.findViewById(R.id.action_skip_previous).performClick();
        // Session callbacks are posted to the main looper, so it is drained before the calls are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The calls arrive in the order the buttons were clicked.
        assertEquals(List.of("pause", "play", "next", "previous"), calls);

        row.performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // When its notification goes, the row goes and no longer listens to the session.
        listener.onNotificationRemoved(posted, listener.getCurrentRanking());
        assertTrue(tracker.getRows().items.isEmpty());
        // The row's callback is unregistered, so a later session change cannot reach a removed
        // row.
        assertFalse(shadowOf(controller).getCallbacks().contains(item.mediaCallback));
    }
}
