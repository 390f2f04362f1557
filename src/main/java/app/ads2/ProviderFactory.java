/*
 * Supplies the settings from the module's provideSettings on every get, passed through a null
 * check with a message and cast to AdSettings.
 */
package app.ads2;

public final class ProviderFactory implements ProviderFactoryBase {
    public final SettingsModule module;

    public ProviderFactory(SettingsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return (settings.AdSettings) Preconditions2.checkNotNull(module.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
