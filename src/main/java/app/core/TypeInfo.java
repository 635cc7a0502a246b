package app.core;

/**
 * A type as a codec's serializer lookup names it; no member of it is used yet.
 */
public interface TypeInfo {
}
