package app.core;

/**
 * A listener held in a ListenerRegistry.
 */
public interface TrackedListener {

    void release(ListenerEvent event);
}
