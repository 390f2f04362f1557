/*
 * Ignores its input and, on each call, gets a LoaderFactory from the provider and loads the fixed
 * parameters, returning the resulting future.
 */
package app.ads2;

public final class LoaderFunction implements com.google.android.gms.internal.ads.qi_2 {
    public final DependencyProvider factory;

    public final LoaderParams param;

    public LoaderFunction(DependencyProvider factory, LoaderParams param) {
        this.factory = factory;
        this.param = param;
    }

    @Override
    public final LoaderFuture a(Object input) {
        return ((LoaderFactory) this.factory.get()).load(this.param);
    }
}
