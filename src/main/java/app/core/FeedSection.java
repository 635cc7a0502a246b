package app.core;

/**
 * The sections of a feed screen's list.
 */
public final class FeedSection {

    /**
     * This is only a namespace for Item and is never instantiated.
     */
    private FeedSection() {
    }

    /** A section that the scroll manager shows while its screen is active. */
    public interface Item {
    }
}
