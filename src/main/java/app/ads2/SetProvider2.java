/*
 * Provides the listener set returned by the wrapped x8's f method, calling f again on each get. A
 * null result is rejected through checkNotNull with the given message.
 */
package app.ads2;

import java.util.Set;

import com.google.android.gms.internal.ads.x8;

import listeners.AdEventHandler;

public final class SetProvider2
    implements ProviderFactoryBase
{

    public final x8 source;

    public static SetProvider2 create(x8 x8)
    {
        return new SetProvider2(x8);
    }

    @Override
    public final Object get()
    {
        return (Set<ListenerWithExecutor<AdEventHandler>>)Checks.checkNotNull(source.f(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public SetProvider2(x8 x8)
    {
        source = x8;
    }
}
