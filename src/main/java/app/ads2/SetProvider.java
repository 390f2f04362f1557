/*
 * Provides the set of executor-bound AdFailureCallback entries returned by e() on the x8 config,
 * passed through checkProvided; the unchecked cast assumes e() returns that element type.
 */
package app.ads2;

import java.util.Set;

public final class SetProvider implements Factory {
    public final com.google.android.gms.internal.ads.x8 source;

    public SetProvider(com.google.android.gms.internal.ads.x8 config) {
        this.source = config;
    }

    public static SetProvider create(com.google.android.gms.internal.ads.x8 config) {
        return new SetProvider(config);
    }

    @Override
    public final Object get() {
        return (Set<ExecutorValue<AdFailureCallback>>) Preconditions2.checkProvided(this.source.e(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
