/*
 * Provider that assembles a new ActiveViewTracker on each get call. It first resolves all four
 * providers, then passes the executor, a c8_2 built from the context and request info, and the
 * settings.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.Executor;

import config.Settings;

public final class ExecutorProvider implements ProviderFactoryBase {
    public final DependencyProvider<AdRequestInfo> configProvider;
    public final DependencyProvider<Executor> executorProvider;
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<Settings> settingsProvider;

    public ExecutorProvider(DependencyProvider<AdRequestInfo> dependencyProvider, DependencyProvider<Executor> dependencyProvider2, DependencyProvider<Context> dependencyProvider3, DependencyProvider<Settings> dependencyProvider4) {
        this.configProvider = dependencyProvider;
        this.executorProvider = dependencyProvider2;
        this.contextProvider = dependencyProvider3;
        this.settingsProvider = dependencyProvider4;
    }

    @Override
    public final Object get() {
        AdRequestInfo adRequestInfo = this.configProvider.get();
        Executor executor = this.executorProvider.get();
        Context context = this.contextProvider.get();
        // The c8_2 takes the context first and the request info second, the reverse of the order
        // in which the providers are read.
        Settings settings = this.settingsProvider.get();
        // The checked value is a freshly constructed object, so it is never null here; the check
        // only carries the non-null provider contract named in the message.
        return (ActiveViewTracker) Preconditions2.checkNotNull(new ActiveViewTracker(executor, new com.google.android.gms.internal.ads.c8_2(context, adRequestInfo), settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
