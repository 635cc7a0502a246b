package app.core;

/**
 * Handles a delay that a TimedRunnable hands on.
 */
public interface TimeHandler {

    /**
     * delayMillis is the delay, in milliseconds, that the TimedRunnable passed on.
     */
    void handle(long delayMillis);
}
