/*
 * Creates a new StringSignalProvider on every get, wrapping the String that the source provider
 * hands out at that moment. create is a static shortcut for the constructor.
 */
package app.ads2;

public final class StringSignalProviderFactory
    implements ProviderFactoryBase
{
    public final DependencyProvider<String> sourceProvider;

    public static StringSignalProviderFactory create(DependencyProvider<String> dependencyprovider)
    {
        return new StringSignalProviderFactory(dependencyprovider);
    }

    @Override
    public final Object get()
    {
        return new StringSignalProvider(sourceProvider.get());
    }

    public StringSignalProviderFactory(DependencyProvider<String> dependencyprovider)
    {
        sourceProvider = dependencyprovider;
    }
}
