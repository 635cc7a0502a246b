package app.core;

import java.util.ArrayList;

public final class ActionSet {
    public static final Companion Companion = new Companion();
    public final ActionKey key;
    public final ArrayList<ActionEntry> actions;

    public ActionSet(ActionEntry stat) {
        this.key = stat.getKey();
        // Starts holding the given entry. The set's key always comes from that first entry.
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(stat);
        this.actions = arrayList;
    }

    @Override
    public final String toString() {
        return "Mg(m=" + this.actions + ")";
    }

    public static final class Companion {
    }
}
