package app.core

import dralalio.launcher.dialog.AbstractTimedDialog
import dralalio.launcher.widget.WidgetManager

// The types that HandlerRegistry binds and the factories that make them, with the types that the
// launcher's other factories resolve and build. Each is bound once in the container (KoinSetup).

/**
 * A factory of HandlerRegistry that makes its type with no dependencies.
 */
abstract class PlainFactory(private val make: () -> Any) : LambdaBase(2), TwoArgFunction {
    /**
     * Both arguments are ignored, and every call runs make, for example ::Search, to build a new
     * instance.
     */
    override fun invoke(scope: Any?, context: Any?): Any = make()
}

// HandlerRegistry's types, in its order.
class ViewState { class Data }; object ViewStateFactory : PlainFactory(::ViewState)
/**
 * A type used with PlainFactory needs a constructor with no parameters, since ::Type is called
 * with none.
 */
class Navigation; object NavigationFactory : PlainFactory(::Navigation)
/**
 * Settings, like NotificationGroup, Preferences, Theme, DialogState and Header, appears on this
 * list only through its factory, and its type still needs a constructor with no parameters.
 */
object SettingsFactory : PlainFactory(::Settings)
class Notifications; object NotificationsFactory : PlainFactory(::Notifications)
class Sync; object SyncFactory : PlainFactory(::Sync)
class Search; object SearchFactory : PlainFactory(::Search)
class Profile; object ProfileFactory : PlainFactory(::Profile)
class Cache; object CacheFactory : PlainFactory(::Cache)
class Storage; object StorageFactory : PlainFactory(::Storage)
class Network; object NetworkFactory : PlainFactory(::Network)
class Analytics; object AnalyticsFactory : PlainFactory(::Analytics)
object NotificationGroupFactory : PlainFactory(::NotificationGroup)
class Auth; object AuthFactory : PlainFactory(::Auth)
class AdapterSource; object AdapterSourceFactory : PlainFactory(::AdapterSource)
class Payment; object PaymentFactory : PlainFactory(::Payment)
class Messaging; object MessagingFactory : PlainFactory(::Messaging)
class Media; object MediaFactory : PlainFactory(::Media)
class Location; object LocationFactory : PlainFactory(::Location)
object PreferencesFactory : PlainFactory(::Preferences)
/**
 * Calendar, Switch, Spinner, Button and Toast share simple names with java.util and android.widget
 * types. In app.core, a same-package class wins over an on-demand import, so those types must be
 * imported by name.
 */
class Calendar; object CalendarFactory : PlainFactory(::Calendar)
class Contacts; object ContactsFactory : PlainFactory(::Contacts)
class Camera; object CameraFactory : PlainFactory(::Camera)
class Wallet; object WalletFactory : PlainFactory(::Wallet)
class Help; object HelpFactory : PlainFactory(::Help)
class Export; object ExportFactory : PlainFactory(::Export)
class Import; object ImportFactory : PlainFactory(::Import)
class Tour; object TourFactory : PlainFactory(::Tour)
class Onboarding; object OnboardingFactory : PlainFactory(::Onboarding)
class ServiceHandle; object ServiceHandleFactory : PlainFactory(::ServiceHandle)
class Legal; object LegalFactory : PlainFactory(::Legal)
class Privacy; object PrivacyFactory : PlainFactory(::Privacy)
class Terms; object TermsFactory : PlainFactory(::Terms)
object ThemeFactory : PlainFactory(::Theme)
class Language; object LanguageFactory : PlainFactory(::Language)
class Accessibility; object AccessibilityFactory : PlainFactory(::Accessibility)
class Sharing; object SharingFactory : PlainFactory(::Sharing)
class Backup; object BackupFactory : PlainFactory(::Backup)
class Restore; object RestoreFactory : PlainFactory(::Restore)
class Reminder; object ReminderFactory : PlainFactory(::Reminder)
class Update; object UpdateFactory : PlainFactory(::Update)
class Review; object ReviewFactory : PlainFactory(::Review)
class Feedback; object FeedbackFactory : PlainFactory(::Feedback)
class Rating; object RatingFactory : PlainFactory(::Rating)
class Subscription; object SubscriptionFactory : PlainFactory(::Subscription)
/** The app's billing: the app store's client, which refreshes its answers. */
class Billing { @JvmField val refresher = AppStore() }; object BillingFactory : PlainFactory(::Billing)
class Support; object SupportFactory : PlainFactory(::Support)
class Tutorial; object TutorialFactory : PlainFactory(::Tutorial)
class Logout; object LogoutFactory : PlainFactory(::Logout)
class Login; object LoginFactory : PlainFactory(::Login)
class Signup; object SignupFactory : PlainFactory(::Signup)
class Password; object PasswordFactory : PlainFactory(::Password)
class Reset; object ResetFactory : PlainFactory(::Reset)
class Verify; object VerifyFactory : PlainFactory(::Verify)
class Lock; object LockFactory : PlainFactory(::Lock)
class Unlock; object UnlockFactory : PlainFactory(::Unlock)
class Biometric; object BiometricFactory : PlainFactory(::Biometric)
class FeatureConfig; object FeatureConfigFactory : PlainFactory(::FeatureConfig)
class Badge; object BadgeFactory : PlainFactory(::Badge)
class Widget; object WidgetFactory : PlainFactory(::Widget)
class Dashboard; object DashboardFactory : PlainFactory(::Dashboard)
class Chart; object ChartFactory : PlainFactory(::Chart)
class Graph; object GraphFactory : PlainFactory(::Graph)
class Table; object TableFactory : PlainFactory(::Table)
class Grid; object GridFactory : PlainFactory(::Grid)
class Toolbar; object ToolbarFactory : PlainFactory(::Toolbar)
/**
 * LauncherActivity's single-type import of android.view.Menu takes precedence over this
 * same-package Menu; dropping that import would make its onCreateOptionsMenu refer to this class.
 */
class Menu; object MenuFactory : PlainFactory(::Menu)
class Drawer; object DrawerFactory : PlainFactory(::Drawer)
class Tabs; object TabsFactory : PlainFactory(::Tabs)
class Pager; object PagerFactory : PlainFactory(::Pager)
class Carousel; object CarouselFactory : PlainFactory(::Carousel)
class Slider; object SliderFactory : PlainFactory(::Slider)
class Switch; object SwitchFactory : PlainFactory(::Switch)
class Toggle; object ToggleFactory : PlainFactory(::Toggle)
class Checkbox; object CheckboxFactory : PlainFactory(::Checkbox)
class Radio; object RadioFactory : PlainFactory(::Radio)
class Dropdown; object DropdownFactory : PlainFactory(::Dropdown)
class Tooltip; object TooltipFactory : PlainFactory(::Tooltip)
class Popover; object PopoverFactory : PlainFactory(::Popover)
class Modal; object ModalFactory : PlainFactory(::Modal)
class Sheet; object SheetFactory : PlainFactory(::Sheet)
class Banner; object BannerFactory : PlainFactory(::Banner)
class Snackbar; object SnackbarFactory : PlainFactory(::Snackbar)
class Progress; object ProgressFactory : PlainFactory(::Progress)
class Spinner; object SpinnerFactory : PlainFactory(::Spinner)
class Skeleton; object SkeletonFactory : PlainFactory(::Skeleton)
class Avatar; object AvatarFactory : PlainFactory(::Avatar)
class Chip; object ChipFactory : PlainFactory(::Chip)
class Divider; object DividerFactory : PlainFactory(::Divider)
class Stepper; object StepperFactory : PlainFactory(::Stepper)
class Accordion; object AccordionFactory : PlainFactory(::Accordion)
class Collapse; object CollapseFactory : PlainFactory(::Collapse)
class Expand; object ExpandFactory : PlainFactory(::Expand)
class Pagination; object PaginationFactory : PlainFactory(::Pagination)
object DialogStateFactory : PlainFactory(::DialogState)
class Sidebar; object SidebarFactory : PlainFactory(::Sidebar)
object HeaderFactory : PlainFactory(::Header)
class Footer; object FooterFactory : PlainFactory(::Footer)
class Navbar; object NavbarFactory : PlainFactory(::Navbar)
class Breadcrumb; object BreadcrumbFactory : PlainFactory(::Breadcrumb)
class Tabbar; object TabbarFactory : PlainFactory(::Tabbar)
class Fab; object FabFactory : PlainFactory(::Fab)
class Overlay; object OverlayFactory : PlainFactory(::Overlay)
class Sticky; object StickyFactory : PlainFactory(::Sticky)
class Tag; object TagFactory : PlainFactory(::Tag)
class Ribbon; object RibbonFactory : PlainFactory(::Ribbon)
class Toast; object ToastFactory : PlainFactory(::Toast)
class Alert; object AlertFactory : PlainFactory(::Alert)
class Hint; object HintFactory : PlainFactory(::Hint)
class Label; object LabelFactory : PlainFactory(::Label)
class Caption; object CaptionFactory : PlainFactory(::Caption)
class Title; object TitleFactory : PlainFactory(::Title)
class Subtitle; object SubtitleFactory : PlainFactory(::Subtitle)
class AppDependencies; object AppDependenciesFactory : PlainFactory(::AppDependencies)
class Paragraph; object ParagraphFactory : PlainFactory(::Paragraph)
class Link; object LinkFactory : PlainFactory(::Link)
class Button; object ButtonFactory : PlainFactory(::Button)
class Input; object InputFactory : PlainFactory(::Input)
class Select; object SelectFactory : PlainFactory(::Select)
class Option; object OptionFactory : PlainFactory(::Option)
class Group; object GroupFactory : PlainFactory(::Group)
class Field; object FieldFactory : PlainFactory(::Field)
class Form; object FormFactory : PlainFactory(::Form)
class Row; object RowFactory : PlainFactory(::Row)
class Column; object ColumnFactory : PlainFactory(::Column)
class Cell; object CellFactory : PlainFactory(::Cell)
class Frame; object FrameFactory : PlainFactory(::Frame)

// Resolved by the other factories, not bound by HandlerRegistry: KoinSetup binds them.
class ProfileCache
class AppScope
class ClickRouter
class ViewHost
class ThemeProvider
class LayoutHost
class DialogRouter
/**
 * FeedItemPayload and Source are nested, so outside their classes they are written
 * AppRoot.FeedItemPayload and ConfigHost.Source, as ConfigurationBinding does.
 */
class AppRoot { class FeedItemPayload }
class ConfigHost { class Source }
class LocaleConfig
class LifecycleHost
class ResourceConfig
class AnalyticsConfig
class NetworkConfig
class StorageConfig

// What the other factories build (AdapterFactory, DualComponentFactory, ...).
class AdapterBinding(val source: AdapterSource)
class DualComponent(val repository: ProfileRepository, val cache: ProfileCache)
class SessionView(val model: SessionModel)
/**
 * Java callers must pass these five in this order, because Kotlin's named arguments are not
 * available to them.
 */
class WidgetBinding(
    val scope: AppScope, val clickRouter: ClickRouter, val viewHost: ViewHost,
    val themeProvider: ThemeProvider, val widgetManager: WidgetManager,
)
/**
 * All twelve are read-only properties; featureFlags takes the FeatureConfig type that
 * FeatureConfigFactory makes.
 */
class ConfigurationBinding(
    val source: ConfigHost.Source, val preferenceStore: PreferenceStore, val themeConfig: ThemeConfig,
    val registry: ServiceRegistry, val dialogTheme: DialogTheme, val localeConfig: LocaleConfig,
    val lifecycleHost: LifecycleHost, val resourceConfig: ResourceConfig, val featureFlags: FeatureConfig,
    val analyticsConfig: AnalyticsConfig, val networkConfig: NetworkConfig, val storageConfig: StorageConfig,
)
/**
 * state takes the DialogState type that DialogStateFactory makes; payload's type is nested in
 * AbstractTimedDialog.
 */
class DialogBinding(
    val payload: AbstractTimedDialog.DialogPayload, val state: DialogState, val router: DialogRouter,
    val theme: DialogTheme, val host: DialogHost, val scope: AppScope,
)
/**
 * handle takes the ServiceHandle type that ServiceHandleFactory makes, and that factory builds a
 * new one on each call.
 */
class ServiceBinding(
    val handle: ServiceHandle, val registry: ServiceRegistry, val clickRouter: ClickRouter,
    val lifecycleHost: LifecycleHost,
)

// What CompositeProvider builds: its second and fourth parts are made on first use.
class ServiceSource
class ServiceStore
class ServiceConfig
/**
 * second and fourth run their initializers on the first read of value. Their type is Any?, so
 * callers must cast what they read.
 */
class CompositeService(
    val source: ServiceSource, val second: Lazy<Any?>, val store: ServiceStore, val fourth: Lazy<Any?>,
    val config: ServiceConfig,
)
