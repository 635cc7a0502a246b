package app.core;

/**
 * An entry that sorts among others by its depth, then its priority.
 */
public interface SortableEntry extends Comparable<Object> {

    /**
     * The second key of the order; it decides only between entries of equal depth.
     */
    int getPriority();

    int getDepth();
}
