/*
 * Supplies an AdWebViewBridge by fetching a DefaultWebViewBridge from its provider on each get
 * call.
 */
package app.ads2;

public final class AdSettingsProvider implements ProviderFactoryBase {
    public final DependencyProvider<DefaultWebViewBridge> settingsProvider;

    public AdSettingsProvider(AdResponseHolder holder, DependencyProvider<DefaultWebViewBridge> provider) {
        this.settingsProvider = provider;
    }

    @Override
    public final Object get() {
        // The value passes through checkNotNull and is then cast, so DefaultWebViewBridge must be
        // an AdWebViewBridge.
        return (AdWebViewBridge) Preconditions2.checkNotNull(this.settingsProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
