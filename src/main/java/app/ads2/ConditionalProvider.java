/*
 * Picks between two dependency providers on each get: the primary value when the Boolean provider
 * yields true, the fallback otherwise. All three providers are called every time, so the unused
 * branch is resolved as well. The chosen value goes through Preconditions2.checkNotNull and is
 * cast to AdSource.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ed_2;
import com.google.android.gms.internal.ads.oc_2;
import com.google.android.gms.internal.ads.of_2;
import com.google.android.gms.internal.ads.zb_2;

/**
 * Provides the primary value when the flag is set, otherwise the fallback value.
 */
public final class ConditionalProvider implements ProviderFactoryBase {

    public final DependencyProvider<Boolean> flagProvider;
    public final DependencyProvider<oc_2> primaryProvider;
    public final DependencyProvider<ed_2<BaseAdView, of_2, zb_2>> fallbackProvider;

    public ConditionalProvider(DependencyProvider<Boolean> flagProvider,
                               DependencyProvider<oc_2> primaryProvider,
                               DependencyProvider<ed_2<BaseAdView, of_2, zb_2>> fallbackProvider) {
        this.flagProvider = flagProvider;
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public final Object get() {
        // booleanValue unboxes the result, so the flag provider must not return null.
        boolean flag = flagProvider.get().booleanValue();
        Object primary = primaryProvider.get();

        ed_2<BaseAdView, of_2, zb_2> fallback = fallbackProvider.get();

        Object provider = flag ? primary : fallback;
        return (AdSource) Preconditions2.checkNotNull(
                provider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
