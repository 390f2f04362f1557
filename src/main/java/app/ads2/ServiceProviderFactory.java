/*
 * Builds a new kb_2 on each get from four dependency providers, a Context, an s8_2 value, a
 * RuntimeConfig and an SdkApiWrapper, passed in that order. Nothing is cached, so each call reads
 * every provider again. create takes the same arguments in the same order as the constructor.
 */
package app.ads2;

import android.content.Context;

/**
 * Provides a {@link com.google.android.gms.internal.ads.kb_2}.
 */
public final class ServiceProviderFactory implements ProviderFactoryBase {
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.s8_2> sourceProvider;
    public final DependencyProvider<RuntimeConfig> configProvider;
    public final DependencyProvider<SdkApiWrapper> hostProvider;

    public ServiceProviderFactory(DependencyProvider<Context> contextProvider,
                                  DependencyProvider<com.google.android.gms.internal.ads.s8_2> sourceProvider,
                                  DependencyProvider<RuntimeConfig> configProvider,
                                  DependencyProvider<SdkApiWrapper> hostProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.hostProvider = hostProvider;
    }

    /**
     * The four provider types all differ, so swapping two arguments here or in the constructor
     * fails to compile rather than silently miswiring.
     */
    public static ServiceProviderFactory create(DependencyProvider<Context> contextProvider,
                                                DependencyProvider<com.google.android.gms.internal.ads.s8_2> sourceProvider,
                                                DependencyProvider<RuntimeConfig> configProvider,
                                                DependencyProvider<SdkApiWrapper> hostProvider) {
        return new ServiceProviderFactory(contextProvider, sourceProvider, configProvider,
                hostProvider);
    }

    /**
     * Returns Object to satisfy ProviderFactoryBase, so a caller that needs the kb_2 must cast it.
     */
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        com.google.android.gms.internal.ads.s8_2 adUnitParser = sourceProvider.get();
        RuntimeConfig impl = configProvider.get();
        SdkApiWrapper sdkApiWrapper = hostProvider.get();
        return new com.google.android.gms.internal.ads.kb_2(context, adUnitParser, impl, sdkApiWrapper);
    }
}
