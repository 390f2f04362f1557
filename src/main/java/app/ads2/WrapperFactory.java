/*
 * Provider that, on each get call, wraps the current AdSignalSource in a new AdSignalWrapper; the
 * static wrap does the same for callers that already hold a source.
 */
package app.ads2;

public final class WrapperFactory implements ProviderFactoryBase {
    public final DependencyProvider<AdSignalSource> source;

    public WrapperFactory(DependencyProvider<AdSignalSource> source) {
        this.source = source;
    }

    public static WrapperFactory create(DependencyProvider<AdSignalSource> source) {
        return new WrapperFactory(source);
    }

    @Override
    public final Object get() {
      return wrap(this.source.get());
    }

    public static AdSignalWrapper wrap(AdSignalSource source) {
        return new AdSignalWrapper(source);
    }
}
