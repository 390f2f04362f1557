/*
 * Returns TokenModule.provide() on each get with no caching or null check; create is a factory
 * method equivalent to the constructor.
 */
package app.ads2;

/**
 * Provides the value of a {@link TokenModule}.
 */
public final class SingleValueProvider implements ProviderFactoryBase {

    public final TokenModule source;

    public SingleValueProvider(TokenModule source) {
        this.source = source;
    }

    public static SingleValueProvider create(TokenModule source) {
        return new SingleValueProvider(source);
    }

    @Override
    public final Object get() {
        return source.provide();
    }
}
