/*
 * Supplies the String from provideString on the ConfigModule on each get. It fails through
 * checkNotNull with the given message when that String is null.
 */
package app.ads2;

public final class StringProvider
    implements ProviderFactoryBase
{
    public final ConfigModule source;

    public StringProvider(ConfigModule configModule)
    {
        source = configModule;
    }

    @Override
    public final Object get()
    {
        return (String) Checks.checkNotNull(source.provideString(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
