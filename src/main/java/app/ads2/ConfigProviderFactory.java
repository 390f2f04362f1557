/*
 * Creates a new AdEventRelay on every get call, wrapping whatever AdSource its provider returns at
 * that moment.
 */
package app.ads2;

public final class ConfigProviderFactory implements ProviderFactoryBase {
    public final DependencyProvider<AdSource> sourceProvider;

    public ConfigProviderFactory(DependencyProvider<AdSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new AdEventRelay((AdSource) this.sourceProvider.get());
    }
}
