/*
 * Hands out a new AdSource on every get, while create returns the shared factory from
 * ClientProviderFactoryHolder.
 */
package app.ads2;

public final class ClientProviderFactory implements Factory {
    public static ClientProviderFactory create() {
        return ClientProviderFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new AdSource();
    }
}
