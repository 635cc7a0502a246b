/*
 * Holds the action entries that share one ActionKey, taken from the entry passed to the
 * constructor, which also becomes the first item of the public, mutable list.
 */
package app.core;

import java.util.ArrayList;

public final class ActionSet {
    public static final Companion Companion = new Companion();
    public final ActionKey key;
    public final ArrayList<ActionEntry> actions;

    public ActionSet(ActionEntry entry) {
        this.key = entry.getKey();
        this.actions = new ArrayList<>(6);
        this.actions.add(entry);
    }

    @Override
    public final String toString() {
        return "Mg(m=" + this.actions + ")";
    }

    public static final class Companion {
    }
}
