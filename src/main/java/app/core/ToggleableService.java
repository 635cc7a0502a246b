package app.core;

/**
 * A service that can report whether it is running and be shut down.
 */
public interface ToggleableService {
    boolean isRunning();

    void shutdown();

    /**
     * Listener for service state changes.
     */
    interface StateListener {
        /**
         * enabled carries the new state.
         */
        void onStateChanged(boolean enabled);
    }
}
