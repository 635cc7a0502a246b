package app.core;

/**
 * Constants of the timed dialogs.
 */
public final class TimeConstants {

    /** The value a timed dialog's step counter starts at. */
    public static final int INIT = 0;

    private TimeConstants() {
    }
}
