package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A list that callers add to and remove from while another thread walks it.
 */
public final class CallbackList<T> extends CopyOnWriteArrayList<T> {

    public final void forEach(Function1<? super T, ?> action) {
        // Walks a snapshot, so elements added or removed meanwhile do not disturb the loop.
        for (T element : this) {
            action.invoke(element);
        }
    }
}
