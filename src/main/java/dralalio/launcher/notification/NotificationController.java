package dralalio.launcher.notification;

import android.media.session.MediaController;

/**
 * A notification callback that also dismisses media sessions.
 */
public interface NotificationController extends NotificationCallback {
    /**
     * Stops following the session so that its row goes; the result says whether that happened.
     */
    boolean dismissMediaSession(MediaController controller);
}
