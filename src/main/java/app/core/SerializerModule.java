package app.core;

/**
 * A module of serializers that a codec registers; no member of it is used yet.
 */
public interface SerializerModule {
}
