/*
 * Creates a new kg_2 on every get from the provided Context and
 * AdsRuntime.runtimeInfo().current(), passed through Preconditions2.checkNotNull; the runtime
 * value is read at call time, not when the factory is built.
 */
package app.ads2;

import android.content.Context;

import runtime.AdsRuntime;

/**
 * Provides a {@link com.google.android.gms.internal.ads.kg_2}.
 */
public final class RuntimeSettingsFactory implements ProviderFactoryBase {

    public final DependencyProvider<Context> contextProvider;

    public RuntimeSettingsFactory(DependencyProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return (com.google.android.gms.internal.ads.kg_2) Preconditions2.checkNotNull(
                new com.google.android.gms.internal.ads.kg_2(context, AdsRuntime.runtimeInfo().current())
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
