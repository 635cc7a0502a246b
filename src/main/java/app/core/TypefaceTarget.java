package app.core;

/**
 * Where a loaded typeface goes.
 */
public interface TypefaceTarget {
}
