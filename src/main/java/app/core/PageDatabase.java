package app.core;

/**
 * A page of home-screen items: its owner and its key among the owner's pages.
 */
public final class PageDatabase {

    public final String owner;
    public final String key;

    public PageDatabase(String owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
