package app.core;

/**
 * A section of a scrolled list, which the scrollbar handle shows as a letter or an icon.
 */
public interface ScrollbarSection {
}
