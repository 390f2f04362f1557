/*
 * Forwards each key and provider to ProviderMapBuilder.put and returns this for chaining; build
 * passes the collected providers to a new ProviderMap with a null second argument, and the
 * MapBuilderTag overload behaves like the size-only constructor.
 */
package app.ads2;

/**
 * Builder for class {@link ProviderMap}.
 */
public final class SingletonMapBuilder<K, V> extends ProviderMapBuilder<K, V, V> {
    public SingletonMapBuilder(int size) {
        super(size);
    }

    @Override
    public final ProviderMapBuilder put(Object k, DependencyProvider dependencyProvider) {
        super.put((K) k, dependencyProvider);
        return this;
    }

    public final ProviderMap<K, V> build() {
        return new ProviderMap<>(this.providers, null);
    }

    public SingletonMapBuilder(int size, MapBuilderTag tag) {
        this(size);
    }
}
