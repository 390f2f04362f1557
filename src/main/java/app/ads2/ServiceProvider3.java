/*
 * Exposes the AdPayload that PayloadModule provides, rejecting null; get() and the static provide
 * share that path, and every call asks the module again.
 */
package app.ads2;

public final class ServiceProvider3 implements Factory {
    public final PayloadModule source;

    public ServiceProvider3(PayloadModule source) {
        this.source = source;
    }

    public static ServiceProvider3 create(PayloadModule source) {
        return new ServiceProvider3(source);
    }

    public static AdPayload provide(PayloadModule source) {
        AdPayload res = source.providePayload();
        Preconditions2.checkNotNull(res,
                "Cannot return null from a non-@Nullable @Provides method");
        return res;
    }

    @Override
    public final Object get() {
        return provide(this.source);
    }
}
