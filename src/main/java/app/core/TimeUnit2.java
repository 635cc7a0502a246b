package app.core;

/**
 * The units of a duration, as Kotlin's kotlin.time.DurationUnit, each with its TimeUnit.
 */
public enum TimeUnit2 {
    NANOSECONDS(java.util.concurrent.TimeUnit.NANOSECONDS),
    SECONDS(java.util.concurrent.TimeUnit.SECONDS);

    public final java.util.concurrent.TimeUnit timeUnit;

    TimeUnit2(java.util.concurrent.TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
