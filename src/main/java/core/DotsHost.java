package core;

/**
 * A holder of notification dots that can be detached from the notification listener.
 */
public interface DotsHost {
    /**
     * Stops the holder from receiving notification dot updates.
     */
    void unbindListener();
}
