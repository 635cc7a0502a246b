package app.core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import dralalio.launcher.R
import dralalio.launcher.core.MemoryManager
import dralalio.launcher.core.TrimCallbackHolder
import dralalio.launcher.dialog.AbstractTimedDialog
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.lock_screen.LockScreenController
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.notification.MediaSessionTracker
import dralalio.launcher.notification.NotificationDots
import dralalio.launcher.notification.NotificationDotsManager
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.onClose
import org.koin.dsl.module

/**
 * Loads the launcher's own bindings into the container that KoinInitializer started, creating
 * those made at start (the MemoryManager, which registers itself on the application).
 */
class KoinSetup(context: Context) {
    init {
        // With createEagerInstances, every single marked createdAtStart is built during this call,
        // across all three modules.
        GlobalContext.loadKoinModules(
            listOf(
                module {
                    // Built at start because MemoryManager registers itself on the application
                    // when it is made.
                    single<TrimCallbackHolder>(createdAtStart = true) { MemoryManager(context) }
                    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(context) }
                    single { LockScreenController(context, get()) }
                    // The home screen's parts that live as long as the app; the clocks tick while
                    // the home activity is started.
                    single<SourceScope> { ContextScope(SupervisorJob() + Dispatchers.Main) }
                    single { ClockModule(context, get()) }
                    // Closing the container unregisters the formatter's content observer; it is
                    // null when the single was never made.
                    single { ClockFormatter(context, get<ClockModule>(), get()) } onClose {
                        it?.let { clock -> context.contentResolver.unregisterContentObserver(clock.formatObserver) }
                    }
                    single<SystemEventSource>(createdAtStart = true) { ConfigChangeReceiver(context) }
                    // Builds ThemeConfig if needed and hooks its time-change registry to the home
                    // activity's callbacks.
                    single { HomeActivityLifecycleCallbacks().apply { addCallback(get<ThemeConfig>().timeChangeRegistry) } }
                    // Made at start and connected, so that the listener finds it when it binds.
                    single(createdAtStart = true) {
                        // Made at start and connected here, so the notification listener finds it
                        // when it binds. Closing unbinds it. It is also resolvable as
                        // NotificationDots.
                        NotificationDotsManager(
                            context,
                            get(),
                            get(),
                            ObjectsUtils.newScope(),
                        ).apply { connect() }
                    } onClose { it?.unbindListener() } bind NotificationDots::class
                    single(createdAtStart = true) { MediaSessionTracker(context, get(), get(), get(), PanelProvider()) }
                    single<WallpaperHost> { WallpaperHostImpl(context, get(), get()) }
                    single { IconLoader(context) }
                    single { ColorResolver(context) }
                    single { ViewSettings() }
                    // Sends the launcher's state, and whether media plays, to Kustom once a Kustom app
                    // is installed.
                    single(createdAtStart = true) {
                        // Builds the MediaSessionTracker if needed and joins its players, so it is
                        // told when media plays.
                        KustomThemeSync(get(), context, get(), get(), get()).also { get<MediaSessionTracker>().players.add(it) }
                    }
                    // Search, the home widget's settings and dialogs, and the prompts of the home screen.
                    single { AppRepository(context) }
                    single { LauncherModel(context, get()) }
                    single { DialogLayout(R.layout.activity_home) }
                    single { WidgetDatabase(context, get()) }
                    single { LocationSource(context) }
                    single { LocationRepository() }
                    single { ForecastSource() }
                    single { Scheduler(get()) }
                    single { SurveyTriggerRegistry() }
                    single { RemoteConfig() }
                    // Made at start so that it is registered for the morning-mode notification
                    // trigger before anything fires that trigger.
                    single(createdAtStart = true) {
                        MorningModeSurveyController(
                            PermissionContext(context, get()), ChannelHolder(context), get(), PromptFactory(context),
                            ObjectsUtils.newScope(), get(), get(), get(), SettingsStore(get()), SurveyEligibility(get()),
                        ).also { get<SurveyTriggerRegistry>().register(SurveyTrigger.MORNING_MODE_NOTIFICATIONS, it) }
                    }
                },
                launcherModule(),
                StartupRoutines.module(),
            ),
            createEagerInstances = true,
        )
        // Coil's shared loader fetches pictures on the app's network client.
        Coil.setImageLoader(object : ImageLoaderFactory {
            // Runs when Coil first needs its loader, so NetworkClient is resolved from the started
            // container then, not here.
            override fun newImageLoader() =
                ImageLoader.Builder(context).okHttpClient { GlobalContext.get().get<NetworkClient>().okHttpClient }.build()
        })
    }

    companion object {
        /**
         * HandlerRegistry's singletons, each made by its factory on first get (at load when
         * createdAtStart), and the plainest binding of each other type that those factories
         * resolve.
         */
        @JvmStatic
        fun launcherModule(createdAtStart: Boolean = false): Module = module(createdAtStart) {
            // HandlerRegistry's definitions come before the plain bindings below.
            HandlerRegistry.INSTANCE.apply(Registrar(this))
            single { ViewState.Data() }
            single<SessionModel> { UserProfiles(get(), get()) }
            single { ProfileRepository(get()) }
            single { ProfileCache() }
            single { AppScope() }
            single { ClickRouter() }
            single { ViewHost() }
            single { ThemeProvider() }
            single { WidgetManager(get()) }
            // ServiceRegistry and ScrollManager are wrapped in LazyValue, so they are resolved
            // when first read, not when the payload is made.
            single {
                FeedItemBase.FeedItemPayload(
                    get(), PreferenceManager.getDefaultSharedPreferences(get()), LazyValue { get<ServiceRegistry>() },
                    LazyValue { get<ScrollManager>() }, get(), get(), get(), get(), ObjectsUtils.newScope(),
                )
            }
            single { ScrollManager() }
            single { ScreenDecorationsManager() }
            single { FeedRepository() }
            single { NotificationHsiManager() }
            single { NavigationHost() }
            single { SessionStore(get()) }
            single { LayoutHost() }
            single { DialogRouter() }
            single { DialogTheme() }
            single { DialogLifecycle() }
            single { DialogHost(get()) }
            single<DialogManager> { DialogManagerImpl(get(), get()) }
            // The manager's payload is bound as its own single, so it is the same object as the
            // one the DialogManager holds.
            single { get<DialogManager>().payload }
            single { ConfigHost.Source() }
            single { PreferenceStore() }
            single { ThemeConfig() }
            single { ServiceRegistry() }
            single { LocaleConfig() }
            single { LifecycleHost() }
            single { ResourceConfig() }
            single { AnalyticsConfig() }
            single { NetworkConfig() }
            single { StorageConfig() }
            single { NetworkClient() }
        }
    }
}
