/*
 * Abstract base for provider factories built on a key-to-provider map, kept as a read-only view.
 */
package app.ads2;

import java.util.Collections;
import java.util.Map;

public abstract class ProviderMapFactory<K, V, V2>
    implements ProviderFactoryBase<Map<K, V2>>
{

    public final Map<K, DependencyProvider<V>> getProviders()
    {
        return providers;
    }

    public final Map<K, DependencyProvider<V>> providers;

    public ProviderMapFactory(Map<K, DependencyProvider<V>> map)
    {
        // The view blocks changes through this field but still reflects later changes to the map
        // passed in.
        map = Collections.unmodifiableMap(map);
        providers = map;
    }
}
