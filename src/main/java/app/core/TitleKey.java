package app.core;

/**
 * The key that an item sorts by among others of the same order: its title.
 */
public final class TitleKey {

    /**
     * Compared only among items of the same order.
     */
    public final String title;

    public TitleKey(String title) {
        this.title = title;
    }
}
