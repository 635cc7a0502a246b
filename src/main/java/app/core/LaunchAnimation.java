package app.core;

/**
 * How an activity that a launcher item opens comes in.
 */
public final class LaunchAnimation {
}
