package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.notification.MediaSessionTracker;
import dralalio.launcher.notification.NotificationListener;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Kustom: the program's sync sends the launcher's state once a Kustom app connects.
 */
@RunWith(RobolectricTestRunner.class)
public class KustomSyncTest {

    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * The system's side of a session's controller, which Robolectric leaves out: its package.
     */
    static final class SessionBinder extends ISessionController.Default {
        @Override
        public String getPackageName() {
            return RuntimeEnvironment.getApplication().getPackageName();
        }
    }

    // Each variable's last value sent so far.
    private Map<String, Object> sentVariables() {
        Map<String, Object> variables = new HashMap<>();
        // Broadcasts come back in the order they were sent, so a later value overwrites an earlier
        // one and the map holds each variable's last value.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("org.kustom.action.SEND_VAR".equals(intent.getAction())) {
                // Every variable has to be sent under this extension name.
                assertEquals("niagara-launcher", intent.getStringExtra("org.kustom.action.EXT_NAME"));
                variables.put(intent.getStringExtra("org.kustom.action.VAR_NAME"), intent.getExtras().get("org.kustom.action.VAR_VALUE"));
            }
        }
        return variables;
    }

    @Test
    public void aConnectedKustomAppGetsTheScreenColourAndMediaVariables() {
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Nothing is sent before a Kustom app is installed, even with the home screen up.
        assertTrue(sentVariables().isEmpty());

        PackageInfo kustom = new PackageInfo();
        kustom.packageName = "org.kustom.widget";
        shadowOf(app.getPackageManager()).installPackage(kustom);
        // Sync starts on the package-added broadcast, not on the package being installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.kustom.widget")));
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> variables = sentVariables();
        // Screen values seen here: 0 on home, 1 with search open, and 2 once the home activity has
        // stopped.
        assertEquals(0, variables.get("screen"));
        assertEquals("#FFFFFFFF", variables.get("theme-color"));
        assertEquals("#FFFFFFFF", variables.get("surface-color"));
        // Colours are sent as #AARRGGBB. DE is alpha 222 of 255, about 87% black.
        assertEquals("#DE000000", variables.get("on-surface-color"));
        assertEquals("#FFFFFFFF", variables.get("text-color"));
        assertTrue(variables.containsKey("accent-color"));
        assertTrue(variables.containsKey("wallpaper-color"));

        home.get().openSearch();
        assertEquals(1, sentVariables().get("screen"));

        // A media session's row, whose play state changes.
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        listener.onListenerConnected();
        // The token wraps the binder above, so the controller the tracker makes can report a
        // package.
        MediaSession.Token token = new MediaSession.Token(Process.myUid(), new SessionBinder());
        Notification notification = new Notification.Builder(app, "media").setSmallIcon(android.R.drawable.star_on)
                .setStyle(new Notification.MediaStyle().setMediaSession(token)).build();
        // Id 7 and post time 1000. The style's session token is what lets the tracker make a media
        // row from this notification.
        listener.onNotificationPosted(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 7, null, 0, 0,
                notification, Process.myUserHandle(), null, 1000), listener.getCurrentRanking());
        MediaController controller = ((MediaControlViewHolder) KoinJavaComponent.<MediaSessionTracker>get(MediaSessionTracker.class)
                .getRows().items.get(0)).controller;
        for (int state : new int[] {PlaybackState.STATE_PAUSED, PlaybackState.STATE_PLAYING}) {
            shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(state, 0, 1f).build());
            shadowOf(Looper.getMainLooper()).idle();
            // Paused sends false and playing sends true, after each state change has been handled.
            assertEquals(state == PlaybackState.STATE_PLAYING, sentVariables().get("media-player"));
        }
        home.pause().stop();
        assertEquals(2, sentVariables().get("screen"));
    }
}
