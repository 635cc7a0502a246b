package app.core;

/**
 * Marks the timed sections of TimedListenerFlush.
 */
public final class TimingLog {

    /**
     * One shared marker; the class has no state to tell instances apart.
     */
    public static final TimingLog INSTANCE = new TimingLog();
}
