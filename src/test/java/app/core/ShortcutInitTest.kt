package app.core

import android.content.ComponentName
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Process
import android.os.UserManager
import android.preference.PreferenceManager
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUserManager

@RunWith(RobolectricTestRunner::class)
class ShortcutInitTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both services are read once per test instance and asserted non-null.
     */
    private val launcherApps = app.getSystemService(LauncherApps::class.java)!!
    private val userManager = app.getSystemService(UserManager::class.java)!!
    private val store = ShortcutStore()
    /**
     * The host is built straight from the default preferences and a fresh store, so each test
     * starts uninitialized.
     */
    private val host = ShortcutInitHost(PreferenceManager.getDefaultSharedPreferences(app), ShortcutSettings(launcherApps, userManager, app.packageManager, store))

    /**
     * Each shortcut is also added to the shadow LauncherApps as a dynamic shortcut, so the
     * loader's query finds it.
     */
    private fun shortcut(id: String): ShortcutInfo = ShortcutInfo.Builder(app, id).setShortLabel(id)
        .setActivity(ComponentName(app, LauncherActivity::class.java)).build()
        .also { shadowOf(launcherApps).addDynamicShortcut(it) }

    private val initialized get() = host.prefs.getBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)

    @Test
    fun failedCheckIsRetriedOnceAfterTenSeconds() = runTest {
        // No host permission is granted here, so the check fails; runTest skips delays in virtual
        // time, and 10,000 ms of it means exactly one wait before the single retry.
        ShortcutInitRoutine.execute(host)

        assertEquals(10_000L, currentTime)
        assertFalse(initialized)
    }

    @Test
    fun loaderRunsUntilItFirstSucceedsThenOnlyRequeries() = runTest {
        shadowOf(launcherApps).setHasShortcutHostPermission(true)
        val first = shortcut("first")
        shadowOf(userManager).setUserState(Process.myUserHandle(), ShadowUserManager.UserState.STATE_RUNNING_LOCKED)
        ShortcutInitRoutine.execute(host)
        // A locked user keeps the loader from succeeding.
        assertFalse(initialized)

        shadowOf(userManager).setUserState(Process.myUserHandle(), ShadowUserManager.UserState.STATE_RUNNING_UNLOCKED)
        ShortcutInitRoutine.execute(host)
        assertTrue(initialized)
        assertEquals(setOf(first), store.shortcuts)

        // A locked profile no longer matters: the re-query alone runs.
        val second = shortcut("second")
        shadowOf(userManager).setUserState(Process.myUserHandle(), ShadowUserManager.UserState.STATE_RUNNING_LOCKED)
        // Added after initialization, it is still found with the user locked again.
        ShortcutInitRoutine.execute(host)
        assertEquals(setOf(first, second), store.shortcuts)
        // No run here waited: neither the locked-user failure nor the re-queries use the 10 s
        // delay.
        assertEquals(0L, currentTime)
    }
}
