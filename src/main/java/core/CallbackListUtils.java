package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls a function on each item of a list of callbacks.
 */
public final class CallbackListUtils {

    private CallbackListUtils() {
    }

    /**
     * Walks a copy, so that a callback may remove itself from the list while it is called.
     */
    public static <T> void forEach(List<T> items, ActionFunction function) {
        // Callbacks added during the walk are not called this time.
        for (T item : new ArrayList<>(items)) {
            function.invoke(item);
        }
    }
}
