package app.core

import android.os.UserHandle

/**
 * The session's model of the user profiles, resolved from the container: the profiles and their
 * serial numbers, badged labels and quiet mode.
 */
interface SessionModel {

    val profiles: List<UserHandle>

    val quietState: QuietState

    /**
     * The handle may be null. Implementations decide what a null gives.
     */
    fun getSerialNumber(handle: UserHandle?): Long

    fun getBadgedLabel(label: String?, handle: UserHandle?): String

    fun getHandleForSerial(serial: Long): UserHandle?

    /** Turns quiet mode on or off for the other profiles; false when that was refused. */
    suspend fun applyQuietMode(quiet: Boolean): Boolean

    fun getOwnSerialNumber(): Long

    fun isOwnProfile(handle: UserHandle?): Boolean

    fun getOwnHandle(): UserHandle

    /** The user that the launcher runs as. */
    val user: UserHandle
        get() = getOwnHandle()

    fun getValidSerialNumber(handle: UserHandle?): Long

    fun checkSerialNumber(serial: Long): Long

    /** Whether each profile was in quiet mode when the state was taken. */
    interface QuietState {
        fun isQuietModeEnabled(handle: UserHandle): Boolean
    }
}
