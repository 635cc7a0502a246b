/*
 * Initializes or refreshes shortcuts once a background check passes, retrying that check a single
 * time after ten seconds and stopping if both tries fail. A stored flag picks the path: a
 * ShortcutLoader runs until it first returns true, which sets the flag; after that, shortcuts are
 * queried on the IO dispatcher and passed to the host.
 */
package app.core

import kotlinx.coroutines.delay

object ShortcutInitRoutine {

    suspend fun execute(host: ShortcutInitHost) {
        val ok = BackgroundRunner.runOn(Defaults.cpuDispatcher) {
            host.runCheck()
        }
        if (!ok) {
            // Check fails: wait and try once more before giving up.
            delay(10000L)
            val ok2 = BackgroundRunner.runOn(Defaults.cpuDispatcher) {
                host.runCheck()
            }
            if (!ok2) return
        }

        if (!host.prefs.getBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)) {
            val s = host.loaderSettings
            val loader = ShortcutLoader(s.launcherApps, s.userManager, s.packageManager, s.store, s.flags)
            if (loader.execute()) {
                PrefsWriter.putBoolean(host.prefs, "dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", true)
            }
        } else {
            val s = host.shortcutSource
            val set = BackgroundRunner.runOn(Defaults.ioDispatcher, ShortcutLoadBlock(ShortcutQuery(s.launcherApps, s.userManager), null) as suspend kotlinx.coroutines.CoroutineScope.() -> Set<android.content.pm.ShortcutInfo>)
            // An empty query result leaves the host's shortcuts unchanged.
            if (set.isEmpty()) return
            host.applyShortcuts(set)
        }
    }
}
