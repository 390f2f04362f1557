/*
 * Dependency factory that, on each get call, reads the current value of each of its seven
 * providers and builds a new qd_2 from them. The providers are only stored at construction and are
 * not queried until get runs. Arguments reach the qd_2 constructor in the same order in which the
 * fields are declared.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class AdRequestProvider implements Factory {
    public final Provider2<AppComponent> configProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<com.google.android.gms.internal.ads.zn_2> signalsProvider;
    public final Provider2<VersionParcel> clockProvider;
    public final Provider2<AdLoader<com.google.android.gms.internal.ads.ka_2>> adResponseProvider;
    public final Provider2<TaskScheduler> timerProvider;
    public final Provider2<ScheduledExecutorService> executorProvider;

    public AdRequestProvider(Provider2<AppComponent> configProvider, Provider2<Context> contextProvider, Provider2<com.google.android.gms.internal.ads.zn_2> signalsProvider, Provider2<VersionParcel> clockProvider, Provider2<AdLoader<com.google.android.gms.internal.ads.ka_2>> adResponseProvider, Provider2<TaskScheduler> timerProvider, Provider2<ScheduledExecutorService> executorProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.signalsProvider = signalsProvider;
        this.clockProvider = clockProvider;
        this.adResponseProvider = adResponseProvider;
        this.timerProvider = timerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried once per call, in field order; whether it hands back a shared
        // or a fresh instance is up to that provider.
        AppComponent config = configProvider.get();
        Context context = contextProvider.get();
        com.google.android.gms.internal.ads.zn_2 signals = signalsProvider.get();
        VersionParcel version = clockProvider.get();
        AdLoader<com.google.android.gms.internal.ads.ka_2> adResponse = adResponseProvider.get();
        TaskScheduler timeout = timerProvider.get();
        ScheduledExecutorService executor = executorProvider.get();
        // A new qd_2 is built on every call, so two get calls never return the same object from
        // this factory.
        return new com.google.android.gms.internal.ads.qd_2(config, context, signals, version, adResponse, timeout, executor);
    }
}
