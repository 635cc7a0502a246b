/*
 * Builds a new CompositeService from five held providers on every create call. The first, third
 * and fifth providers are asked for instances at once and their results cast to ServiceSource,
 * ServiceStore and ServiceConfig, so a provider returning another type fails with
 * ClassCastException inside create. The second and fourth providers are wrapped by
 * LazyProviders.lazy and not called here.
 */
package app.core;

public final class CompositeProvider implements InstanceProvider {

    public final InstanceProvider firstProvider;

    public final InstanceProvider secondProvider;

    public final InstanceProvider thirdProvider;

    public final InstanceProvider fourthProvider;

    public final InstanceProvider fifthProvider;

    public CompositeProvider(final InstanceProvider firstProvider,
                             final ProviderFactory secondProvider,
                             final InstanceProvider thirdProvider,
                             final InstanceProvider fourthProvider,
                             final InstanceProvider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object create() {
        // The second and fourth dependencies are handed over lazily.
        return new CompositeService(
                (ServiceSource) this.firstProvider.create(),
                LazyProviders.lazy(this.secondProvider), (ServiceStore) this.thirdProvider.create(),
                LazyProviders.lazy(this.fourthProvider),
                (ServiceConfig) this.fifthProvider.create());
    }

}
