package app.core;

/**
 * Told whether a media player plays.
 */
public interface PlayerStateListener {

    void sendMediaPlayerState(boolean isPlaying);
}
