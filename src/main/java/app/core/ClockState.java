package app.core;

/**
 * The state that an IClockService reports.
 */
public final class ClockState {
}
