/*
 * Returns the AppComponent provider's value on each get, passed through
 * Preconditions2.checkNotNull and cast to ResourceFactory, so that component must implement
 * ResourceFactory.
 */
package app.ads2;

/**
 * Provides the {@link ResourceFactory}.
 */
public final class DependencyProvider3 implements ProviderFactoryBase {
    public final DependencyProvider<AppComponent> componentProvider;

    public DependencyProvider3(ServiceModule module, DependencyProvider<AppComponent> dependencyProvider) {
        this.componentProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return (ResourceFactory) Preconditions2.checkNotNull(this.componentProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
