package core;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import dralalio.launcher.notification.NotificationState;

/**
 * Follows a media session for the listener's state: a change of its playback or metadata is
 * announced, and a destroyed session is dropped.
 */
public final class MediaSessionCallback extends MediaController.Callback {
    public final NotificationState state;
    public final MediaController controller;

    public MediaSessionCallback(NotificationState state, MediaController controller) {
        this.state = state;
        this.controller = controller;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState playbackState) {
        // Either change announces the whole media state again, read fresh from the state.
        state.notifyChanged(state.getMediaState());
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        state.notifyChanged(state.getMediaState());
    }

    @Override
    public void onSessionDestroyed() {
        // Unregistered first, so this destroyed controller sends no further callbacks here.
        controller.unregisterCallback(this);
        // A new list is set, so the state's own list is never changed in place.
        java.util.List<MediaController> controllers = new java.util.ArrayList<>(state.getMediaControllers());
        controllers.remove(controller);
        state.setMediaControllers(controllers);
        // Announced after the removal, so listeners see the state without this session.
        state.notifyChanged(state.getMediaState());
    }
}
