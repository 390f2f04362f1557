/*
 * On each get, wraps the AdConfig from its provider in a new ConfigHolder; create is a static
 * shortcut for the constructor.
 */
package app.ads2;

public final class KnownFactory implements ProviderFactoryBase {
    public final DependencyProvider<config.AdConfig> provider;

    public KnownFactory(DependencyProvider<config.AdConfig> dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static KnownFactory create(DependencyProvider<config.AdConfig> provider) {
        return new KnownFactory(provider);
    }

    @Override
    public final Object get() {
        return new ConfigHolder(this.provider.get());
    }
}
