/*
 * Loads ads either through a component built per request or through a wrapped AdMap, and remembers
 * the request component of the latest load so getComponent can return it. loadAd and getComponent
 * both lock the instance, so a reader sees the component of a finished loadAd.
 */
package app.ads2;

public final class ComponentCache<RequestComponentT extends RequestComponent<AdT>, AdT> implements AdMap {
    public final AdMap<RequestComponentT, AdT> componentFactory;
    public RequestComponentT cachedComponent;

    public ComponentCache(AdMap<RequestComponentT, AdT> adMap) {
        this.componentFactory = adMap;
    }

    @Override
    public final synchronized AdFuture loadAd(RequestHolder requestHolder, ComponentBuilderFactory factory) {
        // With a context, a new component is built from the request's adRequest and its loader
        // runs on that context. Without one, both loading and the choice of component are left to
        // the wrapped AdMap.
        if (requestHolder.context != null) {
            RequestComponentT request = (RequestComponentT) factory.create(requestHolder.adRequest).build();
            this.cachedComponent = request;
            return request.getAdLoader().load(requestHolder.context);
        }
        AdFuture<AdT> future = this.componentFactory.loadAd(requestHolder, factory);
        // The delegate's component is read right after its load, so the stored component belongs
        // to the load just started.
        this.cachedComponent = (RequestComponentT) this.componentFactory.getRequestComponent();
        return future;
    }

    @Override
    public final Object getRequestComponent() {
        return getComponent();
    }

    /**
     * Returns null until the first loadAd call stores a component.
     */
    public final synchronized RequestComponentT getComponent() {
        return this.cachedComponent;
    }
}
