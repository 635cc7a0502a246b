package app.core;

/**
 * An action's layout: the space before it, its index among its item's actions, its span and
 * flags.
 */
public final class ActionConfig extends ItemConfig {

    public final int spacing;
    public final int index;
    public final int span;
    public final int flags;

    /**
     * Nothing is checked; index, span and flags are kept exactly as passed.
     */
    public ActionConfig(int spacing, int index, int span, int flags) {
        this.spacing = spacing;
        this.index = index;
        this.span = span;
        this.flags = flags;
    }
}
