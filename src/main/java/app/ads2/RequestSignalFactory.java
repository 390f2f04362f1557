/*
 * Provider that, on each get call, reads its five providers in the order name, id, config, clock,
 * loader and passes the values to a new RequestSignal in that same order. No value is cached, so
 * each call sees the providers' current results, and create is the same as the constructor. The
 * two String providers are told apart only by position, so swapping name and id would still
 * compile but pass the values the wrong way round.
 */
package app.ads2;

public final class RequestSignalFactory implements ProviderFactoryBase {
    public final DependencyProvider<String> name;
    public final DependencyProvider<String> id;
    public final DependencyProvider<RequestSettings> config;
    public final DependencyProvider<SignalCollector> clock;
    public final DependencyProvider<AdRequestConfig> loader;

    public RequestSignalFactory(DependencyProvider<String> name, DependencyProvider<String> id, DependencyProvider<RequestSettings> config, DependencyProvider<SignalCollector> clock, DependencyProvider<AdRequestConfig> loader) {
        this.name = name;
        this.id = id;
        this.config = config;
        this.clock = clock;
        this.loader = loader;
    }

    public static RequestSignalFactory create(DependencyProvider<String> name, DependencyProvider<String> id, DependencyProvider<RequestSettings> config, DependencyProvider<SignalCollector> clock, DependencyProvider<AdRequestConfig> loader) {
        return new RequestSignalFactory(name, id, config, clock, loader);
    }

    @Override
    public final Object get() {
        return new RequestSignal(this.name.get(), this.id.get(), this.config.get(), this.clock.get(), this.loader.get());
    }
}
