package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.os.UserManager
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose

/**
 * What the launcher runs once its container is up: the version migration from the version last
 * stored under VERSION_NAME, then the shortcut init, in the background.
 */
object StartupRoutines : KoinComponent {
    const val VERSION_NAME = "dralalio.launcher.key.VERSION_NAME"

    /** The routines' job, from the last start. */
    @JvmStatic
    var job: Job? = null

    // A routine that fails is reported; the launcher goes on without it. The routines run in the
    // container's startup scope, so closing the container cancels them.
    @JvmStatic
    fun start(context: Context): Job = get<CoroutineScope>(named("startup")).launch {
        // Resolved inside the coroutine on Dispatchers.Default, not on the caller's thread.
        val prefs = get<SharedPreferences>()
        // getInt gives 0 when no version has been stored under VERSION_NAME.
        migrateVersion(prefs.getInt(VERSION_NAME, 0), this@StartupRoutines, context, prefs)
        // Runs only after migrateVersion returns; an exception there skips this and the shortcut
        // init, and goes to the handler.
        LaunchState.recordLaunch(prefs)
        ShortcutInitRoutine.execute(get())
    }.also { job = it }

    /** The bindings that the routines resolve. */
    @JvmStatic
    fun module() = module {
        single(named("startup")) {
            // SupervisorJob keeps one failed routine from cancelling the scope; the handler
            // reports what nothing else catches.
            CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> ErrorHandler.report(e) })
        } onClose { it?.cancel() }
        // One database for the container's lifetime, in the file launcher.db.
        single<Database> { RoomBuilderProvider.builder(get(), Database::class.java, "launcher.db").build() as Database }
        single { WorkSpecDatabase.open(get()) }
        single { PageDao(PageStorage()) }
        single { FeatureFlagService(get()) }
        single { PackageIconService(get()) }
        single { Icons(get(), get()) }
        single { FontStorage(get()) }
        single { UsageDetailService(get(), get()) }
        single { BatteryState(get()) }
        single { SessionRepository(get()) }
        single { Permissions(get()) }
        single { ProfileStore(get()) }
        single { ActivatedStatsRepo(get()) }
        single { CalendarSettingsState(get(), get(), get()) }
        single { ShortcutStore() }
        single {
            val context = get<Context>()
            // The !! throws at resolution if the platform gives no LauncherApps or UserManager.
            ShortcutInitHost(get(), ShortcutSettings(context.getSystemService(LauncherApps::class.java)!!,
                context.getSystemService(UserManager::class.java)!!, context.packageManager, get()))
        }
    }
}
