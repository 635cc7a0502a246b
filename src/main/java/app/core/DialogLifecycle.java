package app.core;

import java.util.ArrayList;

/**
 * Tells its listeners when a dialog shows or hides in the host's activity, and when that activity
 * is destroyed; a timed dialog listens from its creation until its dismiss is scheduled.
 */
public final class DialogLifecycle {

    /**
     * Listeners are told in the order added; one added twice is told twice.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // Removes the first match only, and does nothing when the listener is not there.
        listeners.remove(listener);
    }

    // A copy is walked, since a listener may remove itself when it is told.
    public void dispatchShown() {
        for (Listener listener : new ArrayList<>(listeners)) {
            // Each listener gets onShow and then onStateChanged before the next listener is told.
            listener.onShow();
            listener.onStateChanged(this);
        }
    }

    public void dispatchHidden() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onHide();
            listener.onStateChanged(this);
        }
    }

    public void dispatchDestroyed() {
        for (Listener listener : new ArrayList<>(listeners)) {
            // No onStateChanged follows a destroy.
            listener.onDestroy();
        }
    }

    public interface Listener {

        void onShow();

        void onHide();

        void onStateChanged(DialogLifecycle state);

        void onDestroy();
    }
}
