/*
 * Supplies the if__2 config from a ConfigModule on each get(), going through provideConfig so that
 * a null from getConfig() is passed to checkProvided with the non-nullable message.
 */
package app.ads2;

public final class ConfigProvider implements Factory {
    public final ConfigModule source;

    public ConfigProvider(ConfigModule module) {
        this.source = module;
    }

    public static ConfigProvider create(ConfigModule module) {
        return new ConfigProvider(module);
    }

    public static com.google.android.gms.internal.ads.if__2 provideConfig(ConfigModule module) {
        return Preconditions2.checkProvided(module.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideConfig(this.source);
    }
}
