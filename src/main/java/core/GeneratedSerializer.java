package core;

/**
 * kotlinx.serialization's GeneratedSerializer, under the name that the project's serializers use.
 */
public interface GeneratedSerializer<T> extends kotlinx.serialization.internal.GeneratedSerializer<T> {
}
