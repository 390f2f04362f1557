/*
 * Builds a new u9_2 on each get from four providers. The constructor takes the providers in the
 * order request, signals, clock, config, which differs from the field order. get passes the
 * providers' values in that same constructor order.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.pa_2;
import com.google.android.gms.internal.ads.u9_2;

public final class ResponseComposer implements ProviderFactoryBase {
    public final DependencyProvider<pa_2> requestSource;
    public final DependencyProvider<ka_2> signalsProvider;
    public final DependencyProvider<AdWebViewBridge> configProvider;
    public final DependencyProvider<ActiveViewTracker> clockProvider;

    public ResponseComposer(DependencyProvider<pa_2> requestSource, DependencyProvider<ka_2> signalsProvider, DependencyProvider<ActiveViewTracker> clockProvider, DependencyProvider<AdWebViewBridge> configProvider) {
        this.requestSource = requestSource;
        this.signalsProvider = signalsProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried on each call, so each result holds whatever the providers
        // return at that time.
        return new u9_2((pa_2) this.requestSource.get(), (ka_2) this.signalsProvider.get(), (ActiveViewTracker) this.clockProvider.get(), (AdWebViewBridge) this.configProvider.get());
    }
}
