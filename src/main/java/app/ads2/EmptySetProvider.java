/*
 * Provider that returns the immutable empty Set from Collections on each get; the module passed to
 * the constructor or create is not stored.
 */
package app.ads2;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements ProviderFactoryBase {
    public EmptySetProvider(com.google.android.gms.internal.ads.x8 module) {
    }

    public static EmptySetProvider create(com.google.android.gms.internal.ads.x8 module) {
        return new EmptySetProvider(module);
    }

    @Override
    public final Object get() {
        return (Set) Preconditions2.checkNotNull(Collections.emptySet(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
