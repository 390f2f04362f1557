/*
 * Returns the DefaultAdWebViewBridge from its provider, typed as an AdWebViewBridge, after a null
 * check; the module given to the constructor is not kept.
 */
package app.ads2;

public final class ConfigProvider2 implements Factory {
    public final Provider2<DefaultAdWebViewBridge> source;

    public ConfigProvider2(AdWebViewBridgeModule module, Provider2<DefaultAdWebViewBridge> provider) {
        this.source = provider;
    }

    @Override
    public final Object get() {
        AdWebViewBridge adWebViewBridge = this.source.get();
        return Preconditions2.checkNotNull(adWebViewBridge, "Cannot return null from a non-@Nullable @Provides method");
    }
}
