package app.core;

/**
 * The shared value that PairListener exposes.
 */
public final class AddressFormatKt {
}
