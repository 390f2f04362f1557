/*
 * Builds a new AdSignalsCollector on each get from six providers. Its constructor takes them as
 * context, executor, app component, ad map, event relay and request builder, which differs from
 * the field order. get passes the providers' values in that same constructor order. Each provider
 * is queried on every call.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SharedDependencyFactory implements ProviderFactoryBase {
    public final DependencyProvider<AdEventRelay> eventRelayProvider;
    public final DependencyProvider<AdRequestBuilder> requestBuilderProvider;
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<Executor> executorProvider;
    public final DependencyProvider<AdMap<AdKey, AdValue>> adMapProvider;
    public final DependencyProvider<AppComponent> appComponentProvider;

    public SharedDependencyFactory(DependencyProvider<Context> contextProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<AppComponent> appComponentProvider, DependencyProvider<AdMap<AdKey, AdValue>> adMapProvider, DependencyProvider<AdEventRelay> eventRelayProvider, DependencyProvider<AdRequestBuilder> requestBuilderProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.appComponentProvider = appComponentProvider;
        this.adMapProvider = adMapProvider;
        this.eventRelayProvider = eventRelayProvider;
        this.requestBuilderProvider = requestBuilderProvider;
    }

    @Override
    public final Object get() {
        // The casts assume each provider yields its declared type; AdMap is cast raw, so its key
        // and value types are not checked here.
        return new AdSignalsCollector((Context) this.contextProvider.get(), (Executor) this.executorProvider.get(), (AppComponent) this.appComponentProvider.get(), (AdMap) this.adMapProvider.get(), (AdEventRelay) this.eventRelayProvider.get(), (AdRequestBuilder) this.requestBuilderProvider.get());
    }
}
