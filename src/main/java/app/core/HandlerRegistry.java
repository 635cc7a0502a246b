/*
 * Creates a singleton-scoped binding for each type in a long, fixed list of component types.
 * Depending on the registrar's answer, it also passes each binding back for registration.
 * registerAll walks the list from top to bottom. For each type it builds a BindingRequest from the
 * singleton scope, a key made from the type's class literal, that type's factory instance and the
 * literal 1. It hands that request, together with the registrar, to Bindings.bind, and then asks
 * the registrar whether it is eager. apply fits this into the one-argument function interface by
 * casting its argument to Registrar and returning Unit.INSTANCE. The registrar passed in is the
 * only state involved; the class itself holds no fields apart from the shared INSTANCE.
 */
package app.core;

/**
 * Module definition that registers a singleton binding for each component type.
 * A binding is handed back to the registrar only when it asks for eager registration.
 */
public final class HandlerRegistry extends FunctionBase implements Function1<Object, Object> {

    /**
     * Shared instance for callers that need this module as a value. The class has no instance
     * fields, so any instance behaves the same as this one. The constructor is public, so this is
     * not the only instance that can exist.
     */
    public static final HandlerRegistry INSTANCE = new HandlerRegistry();

    /**
     * Makes 134 bind calls in fixed source order, one per component type. The same registrar is
     * passed to every bind call and is then asked isEager after it. Each bind result goes into one
     * local, and the next block overwrites it. An exception from any bind or register call ends
     * the walk, so every type below the failing block stays unbound by this method. The types
     * above it have already gone through bind and, where eager, register.
     */
    public final void registerAll(Registrar registrar) {
        // The type argument and the class literal given to keyOf both name ViewState, so the
        // request's type and its key agree. When copying a block for a new type, change the type
        // argument, the class literal and the factory together. Otherwise the key names one type
        // while the factory belongs to another. The trailing 1 is passed unchanged in every block.
        Binding binding = Bindings.bind(new BindingRequest<ViewState>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(ViewState.class), ViewStateFactory.INSTANCE, 1), registrar);
        // isEager is asked again after each bind, not once before the list starts. If the
        // registrar's answer changes while this method runs, types earlier and later in the list
        // are treated differently. Example: if the answer is true here, the ViewState binding is
        // registered. If it is false, the binding bind returned is simply replaced in the local by
        // the next block.
        if (registrar.isEager()) {
            // Registration happens only after bind has returned. The registrar therefore receives
            // the exact object that bind produced from a request and from this same registrar.
            registrar.register(binding);
        }
        // This block's position decides when its bind call runs relative to the other types.
        // Moving a block changes the call order, and nothing else in this method.
        binding = Bindings.bind(new BindingRequest<Navigation>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Navigation.class), NavigationFactory.INSTANCE, 1), registrar);
        // The query takes no argument, so it cannot be told which type was just bound. Any answer
        // that varies from type to type would have to come from state held inside the registrar.
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Worked count: if isEager answers true every time, one run makes 134 bind calls and 134
        // register calls. If it answers false every time, all 134 bind calls still happen and
        // register is never called. bind is unconditional; only the hand-back is guarded.
        binding = Bindings.bind(new BindingRequest<Settings>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Settings.class), SettingsFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Notifications and, further down, NotificationGroup get separate keys because keyOf
        // receives different class literals. This method neither merges nor compares keys.
        binding = Bindings.bind(new BindingRequest<Notifications>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Notifications.class), NotificationsFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Every request in the list uses the same Scopes.SINGLETON value. Changing the scope of
        // one type means editing only that type's block, and its neighbours are unaffected.
        binding = Bindings.bind(new BindingRequest<Sync>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Sync.class), SyncFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Search>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Search.class), SearchFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Profile>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Profile.class), ProfileFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Each factory is referenced through its static INSTANCE field. Every run of registerAll
        // therefore hands bind the same factory objects, not new ones.
        binding = Bindings.bind(new BindingRequest<Cache>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Cache.class), CacheFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Storage>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Storage.class), StorageFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // No block reads the binding or request of an earlier block, so within this method the
        // blocks do not depend on one another. Any dependency between types is left to bind, the
        // registrar or the factories.
        binding = Bindings.bind(new BindingRequest<Network>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Network.class), NetworkFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Analytics>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Analytics.class), AnalyticsFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<NotificationGroup>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(NotificationGroup.class), NotificationGroupFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Calling registerAll again on the same registrar repeats all 134 bind calls. This method
        // keeps no record of an earlier run, so how repeats are handled rests with Bindings and
        // the registrar.
        binding = Bindings.bind(new BindingRequest<Auth>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Auth.class), AuthFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<AdapterSource>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(AdapterSource.class), AdapterSourceFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // The key type here is AdapterBinding but the factory is AdapterFactory, unlike the Type
        // plus Factory naming of most blocks. A search for an AdapterBindingFactory will not lead
        // to this block.
        binding = Bindings.bind(new BindingRequest<AdapterBinding>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(AdapterBinding.class), AdapterFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Payment>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Payment.class), PaymentFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Messaging>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Messaging.class), MessagingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Media>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Media.class), MediaFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Location>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Location.class), LocationFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Preferences>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Preferences.class), PreferencesFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Calendar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Calendar.class), CalendarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Contacts>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Contacts.class), ContactsFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // The request is created inline and not stored. After bind returns, this method holds no
        // reference to it, only to the binding in the local.
        binding = Bindings.bind(new BindingRequest<Camera>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Camera.class), CameraFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Wallet>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Wallet.class), WalletFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Help>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Help.class), HelpFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Export>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Export.class), ExportFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Import>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Import.class), ImportFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Tour>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Tour.class), TourFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Onboarding>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Onboarding.class), OnboardingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Scopes and TypeKeys are written with the full app.core prefix although this class is in
        // app.core itself. The prefix names the same classes a plain reference would, so dropping
        // it changes nothing.
        binding = Bindings.bind(new BindingRequest<ServiceHandle>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(ServiceHandle.class), ServiceHandleFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // ServiceBinding sits directly after ServiceHandle but has its own key and factory.
        // Registering one has no effect on whether the other is registered, apart from both
        // sharing the registrar's eager answer.
        binding = Bindings.bind(new BindingRequest<ServiceBinding>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(ServiceBinding.class), ServiceBindingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Legal>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Legal.class), LegalFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Privacy>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Privacy.class), PrivacyFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Terms>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Terms.class), TermsFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Theme>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Theme.class), ThemeFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Language>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Language.class), LanguageFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Accessibility>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Accessibility.class), AccessibilityFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Sharing>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Sharing.class), SharingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Backup>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Backup.class), BackupFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Restore>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Restore.class), RestoreFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // The local is declared as plain Binding, not with a type parameter. That lets every
        // assignment in the list compile whatever type the request carried; the type is checked
        // only when each request is built.
        binding = Bindings.bind(new BindingRequest<SessionView>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(SessionView.class), SessionViewFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Reminder>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Reminder.class), ReminderFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Update>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Update.class), UpdateFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Example of partial failure: if bind throws for Review, Review and every type after it
        // get no bind call from this run. ViewState through Update have already been bound, and
        // registered if eager.
        binding = Bindings.bind(new BindingRequest<Review>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Review.class), ReviewFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Feedback>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Feedback.class), FeedbackFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Rating>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Rating.class), RatingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Subscription>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Subscription.class), SubscriptionFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Billing>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Billing.class), BillingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Support>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Support.class), SupportFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Tutorial>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Tutorial.class), TutorialFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Deleting a block removes the only place in this method that binds that type's key.
        // Nothing else here refers to the type, so no other line needs changing.
        binding = Bindings.bind(new BindingRequest<Logout>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Logout.class), LogoutFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Login>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Login.class), LoginFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Signup>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Signup.class), SignupFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Password>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Password.class), PasswordFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Reset>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Reset.class), ResetFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Verify>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Verify.class), VerifyFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Lock>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Lock.class), LockFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Unlock>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Unlock.class), UnlockFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Biometric>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Biometric.class), BiometricFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // FeatureConfig follows the Type plus Factory naming, while the next block does not. Check
        // the factory name against the class literal when editing these two together.
        binding = Bindings.bind(new BindingRequest<FeatureConfig>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(FeatureConfig.class), FeatureConfigFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // The key type is ConfigurationBinding but the factory is ConfigurationFactory, so the
        // factory name does not repeat the key's type name. The pairing in this line is what
        // decides which factory goes with this key.
        binding = Bindings.bind(new BindingRequest<ConfigurationBinding>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(ConfigurationBinding.class), ConfigurationFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Badge>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Badge.class), BadgeFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Widget>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Widget.class), WidgetFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Dashboard>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Dashboard.class), DashboardFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Chart>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Chart.class), ChartFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Graph>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Graph.class), GraphFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Table>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Table.class), TableFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Grid>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Grid.class), GridFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Toolbar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Toolbar.class), ToolbarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Menu>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Menu.class), MenuFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // To add a type, insert a four-line block of the same shape anywhere in the list. Its
        // position affects only when its bind and optional register run.
        binding = Bindings.bind(new BindingRequest<Drawer>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Drawer.class), DrawerFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Tabs>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Tabs.class), TabsFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Pager>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Pager.class), PagerFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Carousel>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Carousel.class), CarouselFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Slider>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Slider.class), SliderFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Switch>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Switch.class), SwitchFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Toggle>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Toggle.class), ToggleFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Each guard spans only its own register call, so a false answer here skips just the
        // Checkbox hand-back. Later blocks still query isEager afresh.
        binding = Bindings.bind(new BindingRequest<Checkbox>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Checkbox.class), CheckboxFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Radio>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Radio.class), RadioFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Dropdown>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Dropdown.class), DropdownFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Tooltip>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Tooltip.class), TooltipFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Popover>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Popover.class), PopoverFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Modal>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Modal.class), ModalFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Sheet>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Sheet.class), SheetFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Banner>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Banner.class), BannerFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Snackbar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Snackbar.class), SnackbarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Progress>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Progress.class), ProgressFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Spinner>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Spinner.class), SpinnerFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Skeleton>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Skeleton.class), SkeletonFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // WidgetBinding is paired with WidgetBindingFactory, keeping the Type plus Factory naming
        // that the AdapterBinding and ConfigurationBinding blocks do not follow.
        binding = Bindings.bind(new BindingRequest<WidgetBinding>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(WidgetBinding.class), WidgetBindingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Avatar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Avatar.class), AvatarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Chip>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Chip.class), ChipFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Divider>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Divider.class), DividerFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Stepper>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Stepper.class), StepperFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Accordion>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Accordion.class), AccordionFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Collapse>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Collapse.class), CollapseFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Expand>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Expand.class), ExpandFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Pagination>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Pagination.class), PaginationFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // DialogState and the following DialogBinding are separate keys with separate factories.
        // Nothing in this method forces both to be registered together, except that each reads the
        // same isEager answer at its own moment.
        binding = Bindings.bind(new BindingRequest<DialogState>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(DialogState.class), DialogStateFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<DialogBinding>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(DialogBinding.class), DialogBindingFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Sidebar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Sidebar.class), SidebarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Header>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Header.class), HeaderFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Footer>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Footer.class), FooterFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Navbar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Navbar.class), NavbarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Breadcrumb>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Breadcrumb.class), BreadcrumbFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Tabbar>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Tabbar.class), TabbarFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Fab>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Fab.class), FabFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Overlay>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Overlay.class), OverlayFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Sticky>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Sticky.class), StickyFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // ProfileScreen gets its own key, separate from the earlier Profile key, because the class
        // literals differ. The two blocks share no request, binding or factory.
        binding = Bindings.bind(new BindingRequest<ProfileScreen>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(ProfileScreen.class), ProfileScreenFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // DualComponent is bound with the same scope and trailing value as every other type.
        // Nothing in this block treats it differently from its neighbours.
        binding = Bindings.bind(new BindingRequest<DualComponent>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(DualComponent.class), DualComponentFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Tag>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Tag.class), TagFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Ribbon>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Ribbon.class), RibbonFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Toast>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Toast.class), ToastFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Alert>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Alert.class), AlertFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Hint>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Hint.class), HintFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Label>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Label.class), LabelFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Caption>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Caption.class), CaptionFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Title>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Title.class), TitleFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Subtitle>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Subtitle.class), SubtitleFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // AppDependencies is bound the same way as the component types around it. Its place
        // between Subtitle and Paragraph only fixes when its bind call runs.
        binding = Bindings.bind(new BindingRequest<AppDependencies>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(AppDependencies.class), AppDependenciesFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Paragraph>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Paragraph.class), ParagraphFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Link>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Link.class), LinkFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Button>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Button.class), ButtonFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Input>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Input.class), InputFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Nothing in this method stops the registrar or Bindings from changing state between
        // blocks. Each block reads the registrar as it stands at that point in the walk.
        binding = Bindings.bind(new BindingRequest<Select>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Select.class), SelectFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Option>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Option.class), OptionFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Group>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Group.class), GroupFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Field>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Field.class), FieldFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Form>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Form.class), FormFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Row>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Row.class), RowFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Column>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Column.class), ColumnFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        binding = Bindings.bind(new BindingRequest<Cell>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Cell.class), CellFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Frame is the last type in the list. After its optional registration, every type here has
        // gone through exactly one bind call in this run.
        binding = Bindings.bind(new BindingRequest<Frame>(app.core.Scopes.SINGLETON, app.core.TypeKeys.keyOf(Frame.class), FrameFactory.INSTANCE, 1), registrar);
        if (registrar.isEager()) {
            registrar.register(binding);
        }
        // Returns nothing. The method's only effects are the calls it made on Bindings and the
        // registrar.
        return;
    }

    /**
     * Takes no arguments and sets no fields; it only passes 1 up to FunctionBase. registerAll
     * needs no setup, so a new instance can be used at once.
     */
    public HandlerRegistry() {
        super(1);
    }

    /**
     * Entry point when this module is used as a one-argument function. It runs the whole
     * registration list for the registrar it receives.
     */
    @Override
    public final Object apply(Object p1) {
        // The cast throws ClassCastException for any argument that is not a Registrar. A null
        // argument passes the cast and then fails no later than the first isEager call, unless the
        // first bind call throws earlier.
        registerAll((Registrar) p1);
        // Unit.INSTANCE is returned whatever the registrar answered, so the caller learns nothing
        // here about how many bindings were registered.
        return Unit.INSTANCE;
    }
}
