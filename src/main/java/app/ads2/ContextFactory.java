/*
 * Creates a new jd_2 on each get from four provider values read at call time, without caching.
 */
package app.ads2;

import android.content.Context;

public final class ContextFactory implements ProviderFactoryBase {
    public final DependencyProvider<Context> contextProvider;

    public final DependencyProvider<com.google.android.gms.internal.ads.t00> configProvider;

    public final DependencyProvider<AdRequestConfig> settingsProvider;

    /**
     * Holds the BaseAdView provider passed as the constructor's fourth argument; it supplies the
     * last value given to jd_2.
     */
    public final DependencyProvider<BaseAdView> tokenProvider;

    public ContextFactory(DependencyProvider<Context> contextProvider, DependencyProvider<com.google.android.gms.internal.ads.t00> configProvider, DependencyProvider<AdRequestConfig> settingsProvider, DependencyProvider<BaseAdView> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.tokenProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Values are passed in the constructor's order: context, config, settings, then the view.
        return new com.google.android.gms.internal.ads.jd_2(this.contextProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.tokenProvider.get());
    }
}
