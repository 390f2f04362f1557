/*
 * Supplies the hf_2 value from a PlaceholderModule on each get(), going through providePlaceholder
 * so that a null result is passed to checkProvided with the non-nullable message.
 */
package app.ads2;

public final class PlaceholderProvider implements Factory {
    public final PlaceholderModule source;

    public PlaceholderProvider(PlaceholderModule module) {
        this.source = module;
    }

    public static com.google.android.gms.internal.ads.hf_2 providePlaceholder(PlaceholderModule module) {
        return Preconditions2.checkProvided(module.getPlaceholder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return providePlaceholder(this.source);
    }
}
