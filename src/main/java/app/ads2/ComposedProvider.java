/*
 * Each get call pulls fresh values from its AdContext and if__2 providers and combines them, in
 * that order, into a new ComposedComponent; nothing is cached.
 */
package app.ads2;

public final class ComposedProvider implements ProviderFactoryBase {
    public final DependencyProvider<AdContext> hwProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.if__2> ifProvider;

    public ComposedProvider(DependencyProvider<AdContext> dependencyProvider, DependencyProvider<com.google.android.gms.internal.ads.if__2> dependencyProvider2) {
        this.hwProvider = dependencyProvider;
        this.ifProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        return new ComposedComponent(this.hwProvider.get(), this.ifProvider.get());
    }
}
