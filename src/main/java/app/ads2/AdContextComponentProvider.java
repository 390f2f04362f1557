/*
 * Builds a new AdContextComponent on each get() call from a Context, an if__2 value and
 * AdSettings. Each value comes from its own DependencyProvider, and the three providers are fixed
 * at construction. create is a static shortcut for the constructor.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.if__2;

public final class AdContextComponentProvider
    implements ProviderFactoryBase
{
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<if__2> dataProvider;
    public final DependencyProvider<AdSettings> settingsProvider;

    public static AdContextComponentProvider create(
            DependencyProvider<Context> dependencyprovider, DependencyProvider<if__2> dependencyprovider1,
            DependencyProvider<AdSettings> dependencyprovider2)
    {
        AdContextComponentProvider provider = new AdContextComponentProvider(dependencyprovider, dependencyprovider1, dependencyprovider2);
        return provider;
    }

    @Override
    public final Object get()
    {
        // Each call asks all three providers again, so the component holds whatever they hand out
        // now; nothing is cached here.
        return new AdContextComponent(contextProvider.get(), dataProvider.get(), settingsProvider.get());
    }

    public AdContextComponentProvider(DependencyProvider<Context> dependencyprovider,
                       DependencyProvider<if__2> dependencyprovider1,
                       DependencyProvider<AdSettings> dependencyprovider2)
    {
        contextProvider = dependencyprovider;
        dataProvider = dependencyprovider1;
        settingsProvider = dependencyprovider2;
    }
}
