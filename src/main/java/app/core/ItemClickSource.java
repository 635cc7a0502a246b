package app.core;

/**
 * The list that a tapped item belongs to.
 */
public interface ItemClickSource {
}
