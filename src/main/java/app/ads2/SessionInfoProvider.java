/*
 * Provider that builds a new SessionInfo on each get.
 */
package app.ads2;

public final class SessionInfoProvider implements ProviderFactoryBase {

    public final DependencyProvider<String> nameProvider;
    public final DependencyProvider<SessionConfig> configProvider;

    public SessionInfoProvider(DependencyProvider<String> nameProvider, DependencyProvider<SessionConfig> configProvider) {
        this.nameProvider = nameProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, name first, so each SessionInfo holds what
        // they return at that moment.
        String str = nameProvider.get();
        SessionConfig config = configProvider.get();
        return new SessionInfo(str, config);
    }
}
