package app.core;

/**
 * How many users listen through the widget hosts that share it; the platform host stops listening
 * when the last one stops.
 */
public final class ListenerCounter {

    /**
     * Raised as a user starts listening and lowered as one stops. At zero the platform host stops.
     */
    public int count;
}
