package app.core;

import androidx.collection.SimpleArrayMap;

/**
 * The loads in progress, by key, with what waits for each.
 */
public final class PendingMap<K, V> extends SimpleArrayMap<K, V> {
}
