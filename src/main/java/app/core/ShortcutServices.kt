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
 * Where shortcuts are read: the platform's LauncherApps (config) for the profiles of the
 * UserManager (theme); the loader also lists the launchable apps through the PackageManager
 * (repo), keeps what it reads in the store, and asks for the kinds of shortcut in lookup.
 */
class ShortcutSettings(
    val config: LauncherApps,
    val theme: UserManager,
    val repo: PackageManager,
    val store: ShortcutStore,
    val lookup: Int = ShortcutQuery.ALL,
)

/** Reads the shortcuts of every profile, of one package or of all. */
class ShortcutQuery(val launcherApps: LauncherApps, val userManager: UserManager, val flags: Int = ALL) {
    fun run(packageName: String? = null): Set<ShortcutInfo> = userManager.userProfiles.flatMap { user ->
        launcherApps.getShortcuts(LauncherApps.ShortcutQuery().setQueryFlags(flags).setPackage(packageName), user).orEmpty()
    }.toSet()

    companion object {
        const val ALL = LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or
            LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
    }
}

/**
 * The full load: the shortcuts of each launchable app into the store. It fails while a profile is
 * locked, since the platform can't read a locked profile's shortcuts.
 */
class ShortcutLoader(
    val config: LauncherApps,
    val theme: UserManager,
    val repo: PackageManager,
    val store: ShortcutStore,
    val lookup: Int,
) {
    suspend fun execute(): Boolean = withContext(Dispatchers.IO) {
        if (theme.userProfiles.any { !theme.isUserUnlocked(it) }) return@withContext false
        val query = ShortcutQuery(config, theme, lookup)
        val packages = repo.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.packageName }.distinct()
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
    val shortcutSource = settings

    /** The launcher may read shortcuts only while it is the default launcher. */
    fun runCheck(): Boolean = shortcutSource.config.hasShortcutHostPermission()

    fun applyShortcuts(set: Set<ShortcutInfo>) {
        shortcutSource.store.shortcuts = set
    }
}
