package app.core;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of the launcher's services, resolved from the container.
 */
public final class ServiceRegistry {

    /**
     * Told each analytics event; flag is whether collection is on (null counts as off).
     */
    public ServiceEventListener listener;
    public Boolean flag;

    /**
     * The screen that shows, for the Kustom sync; null until the home activity first starts.
     */
    public final MutableLiveData<ScreenState> currentScreenData = new MutableLiveData<>();

    // The open feed screens, the current one last, and the items that the current one shows.
    public final ArrayList<FeedItemBase> screens = new ArrayList<>();
    public List<FeedEntry> items = EmptyList.INSTANCE;

    public final ScreenState currentScreen() {
        return currentScreenData.getValue();
    }

    /**
     * Opens a screen over the others: it is bound with a new scope, then attached.
     */
    public final void open(FeedItemBase screen) {
        // Added first, so the screen is already the top one during both lifecycle calls.
        screens.add(screen);
        // onDetached comes before onAttached, in that order.
        screen.onDetached();
        screen.onAttached();
    }

    /**
     * Closes a screen: its scope is cancelled and the one below becomes current.
     */
    public final void close(FeedItemBase screen) {
        // remove drops only the first occurrence. A screen that is not in the list is still
        // cancelled.
        screens.remove(screen);
        screen.cancelScope();
    }

    /** The current screen, or null when none is open. */
    public final FeedItemBase topScreen() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public final boolean hasParentScreen(FeedItemBase parent) {
        // Compares with equals, scanning the whole list.
        return screens.contains(parent);
    }

    /** Whether a screen is open over the first one. */
    public final boolean hasScreenOverFirst() {
        // Counts entries, so the same screen opened twice counts as two.
        return screens.size() > 1;
    }

    /** The current screen's items; the flag is whether they replace the shown ones at once. */
    public final void setItems(List<FeedEntry> items, boolean immediate) {
        this.items = items;
    }

    /**
     * A listener must have been created before it is told anything.
     */
    public static void checkCreated(ServiceEventListener listener) {
        if (listener == null) {
            // Thrown before any event reaches a listener that is not there.
            throw new IllegalStateException("Component not created");
        }
    }
}
