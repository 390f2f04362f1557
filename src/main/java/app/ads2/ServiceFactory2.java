/*
 * Builds a new dc_2 on each get() from the context, version, engine and executor that its four
 * providers return, calling them in that order. Nothing is cached, so every call yields a distinct
 * dc_2 and asks every provider again.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.dc_2;

import java.util.concurrent.Executor;

public final class ServiceFactory2 implements Factory {

    public final Provider2<Context> contextProvider;
    public final Provider2<VersionParcel> versionProvider;
    public final Provider2<AdEngine> engineProvider;
    public final Provider2<Executor> executorProvider;

    public ServiceFactory2(Provider2<Context> context, Provider2<VersionParcel> version, Provider2<AdEngine> engine,
            Provider2<Executor> executor) {
        contextProvider = context;
        versionProvider = version;
        engineProvider = engine;
        executorProvider = executor;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        VersionParcel version = versionProvider.get();
        AdEngine engine = engineProvider.get();
        Executor executor = executorProvider.get();

        return new dc_2(context, version, engine, executor);
    }
}
