/*
 * Provides the request configuration held by a module, reading it afresh on each get call.
 */
package app.ads2;

public final class ModuleProvider implements ProviderFactoryBase {
    public final com.google.android.gms.internal.ads.t8_2 module;

    public ModuleProvider(com.google.android.gms.internal.ads.t8_2 module) {
        this.module = module;
    }

    public static ModuleProvider create(com.google.android.gms.internal.ads.t8_2 module) {
        return new ModuleProvider(module);
    }

    /**
     * Being static, this can run without a factory instance. A null result from the module fails
     * the non-null check with the given message instead of being returned.
     */
    public static AdRequestConfig provideValue(com.google.android.gms.internal.ads.t8_2 module) {
        return Preconditions2.checkNotNull(module.b(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideValue(this.module);
    }
}
