/*
 * Returns the config held by AdsRuntime on each get(), rejecting a null value with the standard
 * provides-method message.
 */
package app.ads2;

import runtime.AdsRuntime;

public final class ConfigProvider3 implements Factory {
    public ConfigProvider3(ConfigModule module) {
    }

    @Override
    public final Object get() {
        com.google.android.gms.internal.ads.w6_2 config = AdsRuntime.getConfig();
        Preconditions2.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
