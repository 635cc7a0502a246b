package app.core;

import android.view.View;

/**
 * An action that an item provides: its priority, the item, its id and tag. A click on it does
 * nothing beyond its selection unless a subclass says so.
 */
public abstract class BaseAction {

    public final int priority;
    public final CustomWidget source;
    public final long id;
    public final Object tag;

    // The last argument marks the arguments that the caller left at their defaults.
    public BaseAction(int priority, CustomWidget source, long id, Object tag, int defaults) {
        // The defaults mask is not read; every argument is stored as passed.
        this.priority = priority;
        this.source = source;
        this.id = id;
        this.tag = tag;
    }

    public final int getPriority() {
        return priority;
    }

    public final CustomWidget getSource() {
        return source;
    }

    /** Actions of the same item share a key. */
    public final ActionKey getKey() {
        // A new key on each call, yet keys of one source are equal because they compare it by
        // identity.
        return new ActionKey(source);
    }

    public void handleClick(ActionDispatcher dispatcher, UiState uiState, View view) {
    }
}
