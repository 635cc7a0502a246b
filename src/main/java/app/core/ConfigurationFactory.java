/*
 * Assembles a ConfigurationBinding from twelve dependencies in the ComponentScope passed as first
 * argument. Each dependency is looked up by its class key, with null for the other two resolve
 * arguments, and passed by position to the constructor.
 */
package app.core;

public final class ConfigurationFactory extends LambdaBase implements TwoArgFunction {

    public static final ConfigurationFactory INSTANCE = new ConfigurationFactory();

    public ConfigurationFactory() {
        // The 2 matches the two arguments that invoke accepts.
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;
        // Java evaluates these arguments left to right, so lookups run in constructor-parameter
        // order. Reordering a line changes both the lookup order and which parameter gets the
        // value, and a wrong-typed entry fails with ClassCastException.
        return new ConfigurationBinding((ConfigHost.Source) container.resolve(null, TypeKeys.keyOf(ConfigHost.Source.class), null),
                (PreferenceStore) container.resolve(null, TypeKeys.keyOf(PreferenceStore.class), null),
                (ThemeConfig) container.resolve(null, TypeKeys.keyOf(ThemeConfig.class), null),
                (ServiceRegistry) container.resolve(null, TypeKeys.keyOf(ServiceRegistry.class), null),
                (DialogTheme) container.resolve(null, TypeKeys.keyOf(DialogTheme.class), null),
                (LocaleConfig) container.resolve(null, TypeKeys.keyOf(LocaleConfig.class), null),
                (LifecycleHost) container.resolve(null, TypeKeys.keyOf(LifecycleHost.class), null),
                (ResourceConfig) container.resolve(null, TypeKeys.keyOf(ResourceConfig.class), null),
                (FeatureConfig) container.resolve(null, TypeKeys.keyOf(FeatureConfig.class), null),
                (AnalyticsConfig) container.resolve(null, TypeKeys.keyOf(AnalyticsConfig.class), null),
                (NetworkConfig) container.resolve(null, TypeKeys.keyOf(NetworkConfig.class), null),
                (StorageConfig) container.resolve(null, TypeKeys.keyOf(StorageConfig.class), null)
        );
    }
}
