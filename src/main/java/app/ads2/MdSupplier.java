/*
 * Builds an MdHandler from three injected providers. Each get call fetches the config, the set of
 * MdProviders and the shared component, in that order, and constructs a new handler from them.
 * Nothing is cached here, so whether these parts are shared depends on the providers. create is a
 * static factory that only calls the constructor.
 */
package app.ads2;

import java.util.Set;

import core.SharedComponent;

public final class MdSupplier implements ProviderFactoryBase {
    public final DependencyProvider<MdConfig> configProvider;
    public final DependencyProvider<Set<MdProvider>> mdProvidersProvider;
    public final DependencyProvider<SharedComponent> componentProvider;

    public MdSupplier(DependencyProvider<MdConfig> configProvider, DependencyProvider<Set<MdProvider>> mdProvidersProvider,
                      DependencyProvider<SharedComponent> componentProvider)
    {
        this.configProvider = configProvider;
        this.mdProvidersProvider = mdProvidersProvider;
        this.componentProvider = componentProvider;
    }

    public static MdSupplier create(DependencyProvider<MdConfig> configProvider, DependencyProvider<Set<MdProvider>> mdProvidersProvider, DependencyProvider<SharedComponent> componentProvider) {
        return new MdSupplier(configProvider, mdProvidersProvider, componentProvider);
    }

    @Override
    public final Object get() {
        // The providers are consulted on every get and never at construction.
        MdConfig config = this.configProvider.get();
        Set<MdProvider> providers = this.mdProvidersProvider.get();
        SharedComponent component = componentProvider.get();
        return new MdHandler(config, providers, component);
    }
}
