package app.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.toDuration
import kotlin.time.toDurationUnit

/**
 * Kotlin's Duration for the Java files, which hold one as the Long that Kotlin passes it as.
 */
object DurationUtils {

    /**
     * Duration is a value class, so without JvmName these functions would get mangled names that
     * Java cannot call.
     */
    @JvmStatic
    @JvmName("fromNanos")
    fun fromNanos(nanos: Long): Duration = nanos.nanoseconds

    @JvmStatic
    @JvmName("toDuration")
    fun toDuration(value: Long, unit: DurationUnit): Duration = value.toDuration(unit.timeUnit.toDurationUnit())

    /**
     * Truncated toward zero: 1.9 ms gives 1.
     */
    @JvmStatic
    @JvmName("inWholeMillis")
    fun inWholeMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
