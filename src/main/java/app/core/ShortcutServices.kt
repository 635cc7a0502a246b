package app.core

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.os.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// What ShortcutInitRoutine works with: the apps' shortcuts (Android 7.1's app shortcuts) that the
// platform gives a default launcher through LauncherApps.

/** The launcher's current app shortcuts. */
class ShortcutStore {
    @Volatile
    var shortcuts: Set<ShortcutInfo> = emptySet()
}

/**
 * Where shortcuts are read: the platform's LauncherApps for the profiles of the UserManager; the
 * loader also lists the launchable apps through the PackageManager, keeps what it reads in the
 * store, and asks for the kinds of shortcut in flags.
 */
class ShortcutSettings(
    val launcherApps: LauncherApps,
    val userManager: UserManager,
    val packageManager: PackageManager,
    val store: ShortcutStore,
    val flags: Int = ShortcutQuery.ALL,
)

/** Reads the shortcuts of every profile, of one package or of all. */
class ShortcutQuery(val launcherApps: LauncherApps, val userManager: UserManager, val flags: Int = ALL) {
    /**
     * One query for each profile. A null list from the platform counts as no shortcuts.
     */
    fun run(packageName: String? = null): Set<ShortcutInfo> = userManager.userProfiles.flatMap { user ->
        launcherApps.getShortcuts(LauncherApps.ShortcutQuery().setQueryFlags(flags).setPackage(packageName), user).orEmpty()
    }.toSet()

    companion object {
        // Dynamic, manifest and pinned shortcuts. Shortcut kinds outside these three flags are not
        // matched.
        const val ALL = LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or
            LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
    }
}

/**
 * The full load: the shortcuts of each launchable app into the store. It fails while a profile is
 * locked, since the platform can't read a locked profile's shortcuts.
 */
class ShortcutLoader(
    val launcherApps: LauncherApps,
    val userManager: UserManager,
    val packageManager: PackageManager,
    val store: ShortcutStore,
    val flags: Int,
) {
    suspend fun execute(): Boolean = withContext(Dispatchers.IO) {
        // Checked first because reading a locked profile fails. Returning false leaves the store
        // unchanged.
        if (userManager.userProfiles.any { !userManager.isUserUnlocked(it) }) return@withContext false
        val query = ShortcutQuery(launcherApps, userManager, flags)
        // Only apps with a launcher activity are read. distinct keeps an app with several such
        // activities from being queried twice.
        val packages = packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.packageName }.distinct()
        // One query per package and profile. The store is replaced, not merged.
        store.shortcuts = packages.flatMap { query.run(it) }.toSet()
        true
    }
}

/** Writes one preference at once. */
object PrefsWriter {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

/** What the shortcut init runs for: the launcher's preferences, shortcut settings and store. */
class ShortcutInitHost(val prefs: SharedPreferences, settings: ShortcutSettings) {
    val loaderSettings = settings
    /**
     * Both names refer to the same settings object.
     */
    val shortcutSource = settings

    /** The launcher may read shortcuts only while it is the default launcher. */
    fun runCheck(): Boolean = shortcutSource.launcherApps.hasShortcutHostPermission()

    fun applyShortcuts(set: Set<ShortcutInfo>) {
        // Replaces the stored set, which readers see through the volatile field.
        shortcutSource.store.shortcuts = set
    }
}
