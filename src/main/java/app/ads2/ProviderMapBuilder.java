/*
 * Collects providers by key in insertion order; put returns the builder for chaining, and a
 * repeated key replaces its provider but keeps its original position.
 */
package app.ads2;

import java.util.LinkedHashMap;

public class ProviderMapBuilder<K, V, V2> {
    public final LinkedHashMap<K, DependencyProvider<V>> providers;

    public ProviderMapBuilder(int size) {
        providers = Maps.newLinkedHashMap(size);
    }

    public ProviderMapBuilder<K, V, V2> put(K key, DependencyProvider<V> provider) {
        providers.put(Preconditions2.checkNotNull(key, "key"), Preconditions2.checkNotNull(provider, "provider"));
        return this;
    }
}
