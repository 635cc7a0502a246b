package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event to its subscribers.
 */
public final class EventBus {

    /**
     * Copy-on-write lets a subscriber subscribe during a post; it is told only of later events.
     */
    public final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public final void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public final void post(UiEvent event) {
        for (Subscriber subscriber : subscribers) {
            // A subscriber that throws stops the rest from being told.
            subscriber.onEvent(event);
        }
    }

    public interface Subscriber {

        void onEvent(UiEvent event);
    }
}
