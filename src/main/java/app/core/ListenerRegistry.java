package app.core;

import java.util.HashMap;

/**
 * The listeners that a container holds, by key, until TimedListenerFlush releases them.
 */
public final class ListenerRegistry {

    /**
     * A HashMap, so each key holds at most one listener, in no particular order and without
     * synchronization.
     */
    public final HashMap<Object, TrackedListener> activeListeners = new HashMap<>();

    public final Disposable owner;

    public ListenerRegistry(Disposable owner) {
        this.owner = owner;
    }
}
