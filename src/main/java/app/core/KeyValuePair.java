package app.core;

/**
 * Two values, as Kotlin's Pair: what PairSerializer writes and reads.
 */
public final class KeyValuePair<K, V> {
    public final K first;
    public final V second;

    public KeyValuePair(K first, V second) {
        // Either value may be null; neither is checked.
        this.first = first;
        this.second = second;
    }
}
