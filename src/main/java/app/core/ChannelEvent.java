package app.core;

/**
 * An event of an EventChannel.
 */
public final class ChannelEvent {
}
