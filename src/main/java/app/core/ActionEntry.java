package app.core;

import android.view.View;

/**
 * An action of a menu: its place, what selecting it dispatches, and what a click on it does.
 */
public interface ActionEntry extends SortableEntry {

    Companion Companion = new Companion();

    ItemConfig getConfig();

    ActionKey getKey();

    boolean onActionSelected(ActionController action, View view);

    void handleClick(ActionDispatcher dispatcher, UiState uiState, View view);

    final class Companion {

        /** Shallower entries first, then those of lower priority. */
        public int compare(ActionEntry entry, SortableEntry other) {
            // Depth decides first; priority only breaks ties, so a deep entry sorts after every
            // shallower one.
            int byDepth = Integer.compare(entry.getDepth(), other.getDepth());
            return byDepth != 0 ? byDepth : Integer.compare(entry.getPriority(), other.getPriority());
        }
    }
}
