package app.core;

/**
 * Writes startup log events on the calling thread.
 */
public final class StartupLogDispatcher {

    /**
     * Runs the event at once on the calling thread; nothing is queued.
     */
    public final void dispatch(StartupLogEvent event) {
        event.run();
    }
}
