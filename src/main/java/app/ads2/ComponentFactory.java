/*
 * Provider that builds a new AdComponentRegistry on each get call from five injected providers,
 * passing their values in constructor order.
 */
package app.ads2;

import java.util.Map;

public final class ComponentFactory implements ProviderFactoryBase {
    public final DependencyProvider<Map<String, AdapterProvider<ShownAd>>> adMap;
    public final DependencyProvider<Map<String, AdapterProvider<RenderedAd>>> adSignalMap;
    public final DependencyProvider<Map<String, SlotProvider<RenderedAd>>> adSlotMap;
    /**
     * Kept as a provider and handed to the registry unresolved, unlike the other four
     * dependencies.
     */
    public final DependencyProvider<AdLoaderFactory<BaseAdView>> loaderFactory;
    /**
     * Supplies the AdOptions passed as the registry's last argument.
     */
    public final DependencyProvider<AdOptions> timeSource;

    public ComponentFactory(DependencyProvider<Map<String, AdapterProvider<ShownAd>>> dependencyProvider, DependencyProvider<Map<String, AdapterProvider<RenderedAd>>> dependencyProvider2, DependencyProvider<Map<String, SlotProvider<RenderedAd>>> dependencyProvider3, DependencyProvider<AdLoaderFactory<BaseAdView>> dependencyProvider4, DependencyProvider<AdOptions> dependencyProvider5) {
        this.adMap = dependencyProvider;
        this.adSignalMap = dependencyProvider2;
        this.adSlotMap = dependencyProvider3;
        this.loaderFactory = dependencyProvider4;
        this.timeSource = dependencyProvider5;
    }

    @Override
    public final Object get() {
        // The three maps and the AdOptions are resolved on every call, while loaderFactory goes in
        // as the provider itself, so the registry decides when, or whether, to obtain a loader
        // factory.
        return new AdComponentRegistry(this.adMap.get(), this.adSignalMap.get(), this.adSlotMap.get(), this.loaderFactory, this.timeSource.get());
    }
}
