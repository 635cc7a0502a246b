package app.core;

/**
 * A channel of events.
 */
public interface EventChannel {

    /**
     * Told of each event that the channel hands on.
     */
    interface Listener {

        void onEvent(ChannelEvent event);
    }
}
