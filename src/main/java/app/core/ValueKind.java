package app.core;

/**
 * A kind of value that a codec matches against; no member of it is used yet.
 */
public interface ValueKind {
}
