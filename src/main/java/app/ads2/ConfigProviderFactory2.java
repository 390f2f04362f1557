/*
 * Provides the config listener paired with the shared executor from AdExecutors, building a new
 * pair on each get call.
 */
package app.ads2;

public final class ConfigProviderFactory2 implements ProviderFactoryBase {
    public final DependencyProvider<ConfigListener> provider;

    public ConfigProviderFactory2(ProvidersModule module, DependencyProvider<ConfigListener> provider) {
        this.provider = provider;
    }

    public static ConfigProviderFactory2 create(ProvidersModule module, DependencyProvider<ConfigListener> provider) {
        return new ConfigProviderFactory2(module, provider);
    }

    @Override
    public final Object get() {
        // The listener is fetched from its provider again on every call rather than cached here.
        ConfigListener listener = this.provider.get();
        return (ExecutorValue) Preconditions2.checkNotNull(new ExecutorValue<>(listener, AdExecutors.sharedExecutor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
