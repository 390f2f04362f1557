/*
 * Each get() takes a fresh value from the first provider and then from the second, and wraps them
 * in a new CombinedSource; nothing is cached here.
 */
package app.ads2;

public final class PairProvider implements ProviderFactoryBase {
    public final DependencyProvider<PrimarySource> firstProvider;
    public final DependencyProvider<SecondarySource> secondProvider;

    public PairProvider(DependencyProvider<PrimarySource> firstProvider, DependencyProvider<SecondarySource> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        PrimarySource first = this.firstProvider.get();
        SecondarySource second = this.secondProvider.get();
        return new CombinedSource(first, second);
    }
}
