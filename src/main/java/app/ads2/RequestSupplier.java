/*
 * Each get fetches the current RequestInfo from its provider and wraps it in a new ra_2 object;
 * nothing is cached.
 */
package app.ads2;

public final class RequestSupplier implements ProviderFactoryBase {
    public final DependencyProvider<RequestInfo> requestInfoProvider;

    public RequestSupplier(DependencyProvider<RequestInfo> requestInfoProvider) {
        this.requestInfoProvider = requestInfoProvider;
    }

    @Override
    public final Object get() {
        RequestInfo rq = requestInfoProvider.get();
        return new com.google.android.gms.internal.ads.ra_2(rq);
    }
}
