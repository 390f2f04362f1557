/*
 * Returns the set from rd_2.a() on each get, passed through Preconditions2.checkNotNull; the cast
 * to Set of String is unchecked, so the element type is not verified at runtime.
 */
package app.ads2;

import com.google.android.gms.internal.ads.rd_2;

import java.util.Set;

/**
 * Provides a set of strings from a {@link rd_2}.
 */
public final class StringSetProvider2 implements ProviderFactoryBase {
    public final rd_2 module;

    public StringSetProvider2(rd_2 module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return (Set<String>) Preconditions2.checkNotNull(
                this.module.a(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
