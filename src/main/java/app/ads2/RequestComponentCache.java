/*
 * Builds a request component for each load, keeps the latest one, and exposes it through current
 * and getComponent.
 */
package app.ads2;

public final class RequestComponentCache<RequestComponentT extends RequestComponent<AdT>, AdT> implements ComponentLoader {
    public RequestComponentT component;

    @Override
    public final Object current() {
        return getComponent();
    }

    /**
     * This is synchronized with getComponent, so a reader sees either the previous component or
     * the newly built one. The component is stored before loadAd runs.
     */
    @Override
    public final synchronized AdFuture load(LoadRequest request, ComponentFactory factory) {
        RequestComponentT built = (RequestComponentT) factory.create(request.params).build();
        this.component = built;
        return built.loader().loadAd();
    }

    /**
     * Returns null until the first load.
     */
    public final synchronized RequestComponentT getComponent() {
        return this.component;
    }
}
