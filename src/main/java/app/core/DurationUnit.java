package app.core;

/**
 * The units of a duration, as Kotlin's kotlin.time.DurationUnit, each with its TimeUnit.
 */
public enum DurationUnit {
    NANOSECONDS(java.util.concurrent.TimeUnit.NANOSECONDS),
    SECONDS(java.util.concurrent.TimeUnit.SECONDS);

    public final java.util.concurrent.TimeUnit timeUnit;

    /**
     * DurationUtils.toDuration turns each unit into Kotlin's through this TimeUnit.
     */
    DurationUnit(java.util.concurrent.TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
