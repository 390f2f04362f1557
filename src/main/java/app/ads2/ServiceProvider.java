/*
 * Provider that builds a new AdIdentity on each get from the current id info, config and token
 * string, in that constructor order, with nothing cached between calls.
 */
package app.ads2;

public final class ServiceProvider implements ProviderFactoryBase {
    public final DependencyProvider<AdIdInfo> idProvider;
    public final DependencyProvider<AdConfig> configProvider;
    public final DependencyProvider<String> tokenProvider;

    public ServiceProvider(DependencyProvider<AdIdInfo> dependencyProvider, DependencyProvider<AdConfig> dependencyProvider2, DependencyProvider<String> dependencyProvider3) {
        this.idProvider = dependencyProvider;
        this.configProvider = dependencyProvider2;
        this.tokenProvider = dependencyProvider3;
    }

    @Override
    public final Object get() {
        return new AdIdentity(this.idProvider.get(), this.configProvider.get(), this.tokenProvider.get());
    }
}
