package app.core

import android.Manifest
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.UserManager
import android.preference.PreferenceManager
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import dralalio.launcher.savesystem.Database
import java.io.File

// The services that migrateVersion's steps resolve from the container (StartupBindings), each in
// its plainest working form on the app's files, preferences and platform services.

/** Logs what a migration step recovers from. */
object Platform {
    fun error(e: Throwable) = ErrorHandler.report(e)
    /**
     * Logs at warning level under the launcher's tag. Unlike error, it reports nothing.
     */
    fun warn(e: Throwable) = Log.w(Logger.TAG, e)
}

/** An app and when the launcher first saw it. */
data class AppMetric(val packageName: String, val createdTime: Long)

/** Switches that the launcher reads from its preferences, off until set. */
class FeatureFlagService(private val prefs: SharedPreferences) {
    /**
     * Keys carry a prefix: GUEST_PROFILES is read from "dralalio.launcher.flag.GUEST_PROFILES". An
     * unset key means off.
     */
    fun isEnabled(flag: String) = prefs.getBoolean("dralalio.launcher.flag.$flag", false)

    companion object {
        const val GUEST_PROFILES = "GUEST_PROFILES"
    }
}

/** The installed apps' packages and icons, from the package manager. */
class PackageIconService(private val context: Context) {
    /** The launchable apps' packages, or with ALL_ICONS every installed app's. */
    fun packages(info: IconCopyTask.InstalledAppsInfo): List<String> {
        val pm = context.packageManager
        return if (info == IconCopyTask.InstalledAppsInfo.ALL_ICONS) {
            // On newer platforms this lists only the packages that package visibility lets the app
            // see.
            pm.getInstalledApplications(0).map { it.packageName }
        } else {
            // An app with several launcher activities shows up once, which is why distinct is
            // applied.
            pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
                .map { it.activityInfo.packageName }.distinct()
        }
    }

    /** Writes the package's icon to the file as a PNG; false when the package is gone. */
    fun writeIcon(packageName: String, file: File): Boolean {
        val pm = context.packageManager
        val icon = try {
            pm.getApplicationInfo(packageName, 0).loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        // Drawables without an intrinsic size report -1. Forcing at least 1 pixel keeps toBitmap
        // from getting a zero or negative size.
        val bitmap = icon.toBitmap(icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1))
        // PNG is lossless, so quality 100 is ignored. use closes the stream even when compress
        // throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }
}

/** The launcher's saved app icons, one PNG per package in files/icons. */
class Icons(private val context: Context, private val iconService: PackageIconService) {
    val dir get() = File(context.filesDir, "icons")

    /** Copies the icons of the apps that info names beside the saved ones, as .tmp files. */
    fun copyIcons(info: IconCopyTask.InstalledAppsInfo): IconCopyTask {
        // Created before any copy is written. It does nothing when the folder already exists.
        dir.mkdirs()
        // Only files whose icon was written are kept, so rename never moves a missing file.
        // Example: "com.example.app" is written as "com.example.app.png.tmp".
        return IconCopyTask(iconService.packages(info).mapNotNull { pkg -> File(dir, "$pkg.png.tmp").takeIf { iconService.writeIcon(pkg, it) } })
    }
}

/** Icon copies waiting to replace the saved icons. */
class IconCopyTask(val copies: List<File>) {
    /**
     * ALL_ICONS covers every installed app; the other value covers only launchable apps.
     */
    enum class InstalledAppsInfo { APP_ALL_PROPERTIES, ALL_ICONS }

    /** Moves each copy over the saved icon of its package. */
    fun rename() = copies.forEach { it.renameTo(File(it.parentFile, it.name.removeSuffix(".tmp"))) }
}

/** The fonts that the user imported, in files/fonts. */
class FontStorage(private val context: Context) {
    val dir get() = File(context.filesDir, "fonts")

    /**
     * Deletes the folder itself too, and returns true only when everything was removed.
     */
    fun deleteAll() = dir.deleteRecursively()
}

/** Each app's time in the foreground, read from the platform's usage stats into preferences. */
class UsageDetailService(private val context: Context, private val prefs: SharedPreferences) {
    /**
     * Reads the usage since lastEventDate (or since the last sync, or a day back) and stores each
     * package's total. Outside start-up and unless forced, a sync within the hour is enough.
     */
    fun sync(isStartUp: Boolean, isForced: Boolean, lastEventDate: Long?) {
        val now = System.currentTimeMillis()
        val lastSync = prefs.getLong(KEY_LAST_SYNC, 0L)
        // Example: last sync at 10:00 and a call at 10:40 outside start-up is skipped; a call at
        // 11:00 or later runs.
        if (!isStartUp && !isForced && now - lastSync < HOUR) return
        // Keys are package names. Usage access must be granted in the system settings, or no stats
        // come back.
        val stats = context.getSystemService(UsageStatsManager::class.java)!!
            .queryAndAggregateUsageStats(lastEventDate ?: lastSync.takeIf { it > 0 } ?: (now - 24 * HOUR), now)
        context.getSharedPreferences(USAGE_FILE, Context.MODE_PRIVATE).edit {
            // Totals overwrite per package. Packages missing from this query keep their stored
            // value.
            stats.forEach { (pkg, usage) -> putLong(pkg, usage.totalTimeInForeground) }
        }
        // The sync time is stored only after the usage was saved, so a throw before this point
        // leaves the old time.
        prefs.edit { putLong(KEY_LAST_SYNC, now) }
    }

    companion object {
        const val KEY_LAST_SYNC = "dralalio.launcher.key.USAGE_LAST_SYNC"
        const val USAGE_FILE = "usage_details"
        /**
         * 3,600,000 ms.
         */
        const val HOUR = 60 * 60 * 1000L
    }
}

/** The battery flags that the launcher has applied, and the device's average battery, in preferences. */
class BatteryState(private val prefs: SharedPreferences) {
    /** An average battery level and when it was taken; fresh for a day. */
    class Average(val level: Float, val time: Long) {
        /**
         * Example: an average taken 25 hours ago is stale. A time of 0 is never fresh.
         */
        val isFresh get() = System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L
    }

    /**
     * When nothing was ever stored, this gives level -1 and time 0, which is not fresh.
     */
    val averageDeviceBattery get() = Average(prefs.getFloat(KEY_AVERAGE, -1f), prefs.getLong(KEY_AVERAGE_TIME, 0L))

    /**
     * The applied flags as a bit set, 0 when none. Example: with flags 0b101, update(false, 0b100)
     * leaves 0b001.
     */
    val flags get() = prefs.getLong(KEY_FLAGS, 0L)

    /** Sets the flag's bits, or clears them when not enabled. */
    fun update(enabled: Boolean, flag: Long) = prefs.edit { putLong(KEY_FLAGS, if (enabled) flags or flag else flags and flag.inv()) }

    companion object {
        const val KEY_AVERAGE = "dralalio.launcher.key.AVERAGE_DEVICE_BATTERY"
        const val KEY_AVERAGE_TIME = "dralalio.launcher.key.AVERAGE_DEVICE_BATTERY_TIME"
        const val KEY_FLAGS = "dralalio.launcher.key.BATTERY_FLAGS"
    }
}

/** The sessions that the launcher keeps in preferences. */
class SessionRepository(private val prefs: SharedPreferences) {
    fun clearAlarmSession() = prefs.edit { remove(KEY_ALARM_SESSION) }

    companion object {
        const val KEY_ALARM_SESSION = "dralalio.launcher.key.ALARM_SESSION"
    }
}

/** The runtime permissions that the launcher holds. */
class Permissions(private val context: Context) {
    val canReadCalendars
        get() = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
}

/** The user's profile in preferences: its name, and whether it is a guest's. */
class ProfileStore(private val prefs: SharedPreferences) {
    /**
     * Null when no profile was saved.
     */
    fun value(): String? = prefs.getString(KEY_PROFILE, null)

    companion object {
        const val KEY_PROFILE = "dralalio.launcher.key.PROFILE"
        const val KEY_GUEST = "dralalio.launcher.key.PROFILE_IS_GUEST"
    }
}

/** After an upgrade a guest profile becomes a regular one, unless guest profiles are flagged on. */
fun upgradeGuestProfileOnUpgrade(context: Context, featureFlagService: FeatureFlagService) {
    // Reads the default preferences directly, so the key must match ProfileStore's.
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    if (prefs.getBoolean(ProfileStore.KEY_GUEST, false) && !featureFlagService.isEnabled(FeatureFlagService.GUEST_PROFILES)) {
        // Only the guest flag is cleared; the profile's name stays.
        prefs.edit { putBoolean(ProfileStore.KEY_GUEST, false) }
    }
}

/** The stats that the launcher has computed for its activated features. */
class ActivatedStatsRepo(private val prefs: SharedPreferences) {
    /**
     * The number of computed stats, 0 when none are stored.
     */
    fun anyComputed(): Int = prefs.getStringSet(KEY_STATS, emptySet())!!.size

    companion object {
        const val KEY_STATS = "dralalio.launcher.key.ACTIVATED_STATS"
    }
}

/** Whether the launcher has been launched before: the start records its first launch. */
object LaunchState {
    const val KEY_FIRST_LAUNCH = "dralalio.launcher.key.FIRST_LAUNCH_TIME"

    /**
     * True until recordLaunch has stored a time, whatever that value is.
     */
    @JvmStatic
    fun isFirstLaunch(prefs: SharedPreferences) = !prefs.contains(KEY_FIRST_LAUNCH)

    @JvmStatic
    fun recordLaunch(prefs: SharedPreferences) {
        // Written only once, so the first launch time is never overwritten.
        if (isFirstLaunch(prefs)) prefs.edit { putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()) }
    }
}

/** The device's calendars that the calendar settings offer, kept as "id:name" in preferences. */
class CalendarSettingsState(private val context: Context, private val prefs: SharedPreferences, private val permissions: Permissions) {
    val calendars: Set<String> get() = prefs.getStringSet(KEY_CALENDARS, emptySet())!!

    /** Reads the calendars from the calendar provider; without refresh, only when none are kept. */
    fun fetchDeviceCalendars(refresh: Boolean) {
        // Without calendar permission nothing is read and the stored set stays as it is.
        if (!permissions.canReadCalendars || (!refresh && prefs.contains(KEY_CALENDARS))) return
        val found = mutableSetOf<String>()
        // Each entry is id and name, for example "5:Work". A null display name gives "5:null".
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME), null, null, null,
        )?.use { while (it.moveToNext()) found += "${it.getLong(0)}:${it.getString(1)}" }
        // The set is replaced whole, so removed calendars drop out. A null cursor stores an empty
        // set.
        prefs.edit { putStringSet(KEY_CALENDARS, found) }
    }

    companion object {
        const val KEY_CALENDARS = "dralalio.launcher.key.DEVICE_CALENDARS"
    }
}

/**
 * The discoverable apps, first kept: records a metric for each launchable app of every profile
 * that has none yet, with the time it was installed, so that apps installed later stand out.
 */
class DiscoverableAppsManagerV1(
    private val isEnabled: Boolean,
    private val isMigration: Boolean,
    private val appMetrics: Set<AppMetric>,
    private val context: Context,
    private val featureFlagService: FeatureFlagService,
    private val packageIconService: PackageIconService,
    private val database: Database,
    private val launcherApps: LauncherApps,
    private val userManager: UserManager,
) {
    fun migrate() {
        // Seeded with the known packages so each package gets one row, even with several launcher
        // activities or several profiles.
        val known = appMetrics.mapTo(mutableSetOf()) { it.packageName }
        for (user in userManager.userProfiles) {
            // Passing null lists every launcher activity of that profile.
            for (activity in launcherApps.getActivityList(null, user)) {
                val packageName = activity.applicationInfo.packageName
                if (known.add(packageName)) {
                    // The time is the activity's first install time in that profile.
                    database.getMetadata().insertAppMetric(AppMetricEntity(packageName, activity.firstInstallTime))
                }
            }
        }
    }
}
