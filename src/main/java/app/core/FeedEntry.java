package app.core;

/**
 * An item that a feed screen shows.
 */
public interface FeedEntry {
}
