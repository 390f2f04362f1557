/*
 * Factory that, on each get, returns the listener set from x8's l method after a non-null check.
 */
package app.ads2;

import java.util.Set;

public final class ProviderSets implements Factory<Set<ExecutorValue<AdResponseListener>>> {
    public final com.google.android.gms.internal.ads.x8 source;

    public ProviderSets(com.google.android.gms.internal.ads.x8 x8Var) {
        this.source = x8Var;
    }

    /**
     * Calls l on every invocation and caches nothing, so whether repeated calls share a set
     * depends on the x8 object.
     */
    public static Set<ExecutorValue<AdResponseListener>> provideWebSet(com.google.android.gms.internal.ads.x8 x8Var) {
        return Preconditions2.checkNotNull(x8Var.l(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Set<ExecutorValue<AdResponseListener>> get() {
        return provideWebSet(this.source);
    }
}
