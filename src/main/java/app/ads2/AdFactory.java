/*
 * Builds a new AdRunner on every get() call from four injected providers: an AdSourceConfig, a
 * c1_2 value, a Runnable and an Executor.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class AdFactory implements Factory {
    public final Provider2<AdSourceConfig> source;
    public final Provider2<com.google.android.gms.internal.ads.c1_2> executor;
    public final Provider2<Runnable> runnableProvider;
    public final Provider2<Executor> executorProvider;

    public AdFactory(Provider2<AdSourceConfig> provider2, Provider2<com.google.android.gms.internal.ads.c1_2> provider22, Provider2<Runnable> provider23, Provider2<Executor> provider24) {
        this.source = provider2;
        this.executor = provider22;
        this.runnableProvider = provider23;
        this.executorProvider = provider24;
    }

    @Override
    public final Object get() {
        // The providers are queried in constructor order on every call, so whether two runners
        // share these parts depends on how the providers are scoped.
        AdSourceConfig sourceConfig = this.source.get();
        com.google.android.gms.internal.ads.c1_2 handler = this.executor.get();
        Runnable runnable = this.runnableProvider.get();
        Executor executor2 = this.executorProvider.get();
        return new AdRunner(sourceConfig, handler, runnable, executor2);
    }
}
