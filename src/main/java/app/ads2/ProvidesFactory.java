/*
 * Provider that pairs the current j9_2 value with the shared ExecutorHolder.executor in a new
 * ExecutorValue on each get. The AdViewHolder passed to the constructor and to create is not
 * stored.
 */
package app.ads2;

public final class ProvidesFactory implements ProviderFactoryBase {
    public final DependencyProvider<com.google.android.gms.internal.ads.j9_2> provider;

    public ProvidesFactory(AdViewHolder adViewHolder, DependencyProvider<com.google.android.gms.internal.ads.j9_2> dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static ProvidesFactory create(AdViewHolder adViewHolder, DependencyProvider<com.google.android.gms.internal.ads.j9_2> dependencyProvider) {
        return new ProvidesFactory(adViewHolder, dependencyProvider);
    }

    @Override
    public final Object get() {
        com.google.android.gms.internal.ads.j9_2 view = this.provider.get();
        // The checked value is a new object, so it is never null; the check only carries the
        // provider contract named in the message.
        return (ExecutorValue) Preconditions2.checkNotNull(new ExecutorValue<>(view, ExecutorHolder.executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
