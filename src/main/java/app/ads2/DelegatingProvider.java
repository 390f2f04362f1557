/*
 * Forwards each get to ContextModule.provide without caching or a null check; create is shorthand
 * for the constructor.
 */
package app.ads2;

/**
 * Simple provider.
 */
public final class DelegatingProvider implements ProviderFactoryBase {

    public final ContextModule delegate;

    public DelegatingProvider(ContextModule delegate) {
        this.delegate = delegate;
    }

    public static DelegatingProvider create(ContextModule delegate) {
        return new DelegatingProvider(delegate);
    }

    @Override
    public final Object get() {
        return delegate.provide();
    }
}
