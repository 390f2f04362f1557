/*
 * Provider that, on each get call, asks the injected provider for the current set of
 * executor-bound AdStateListener entries and wraps it in a new AdStateListenerSet.
 */
package app.ads2;

import java.util.Set;

public final class AdStateListenerSetFactory implements ProviderFactoryBase {
    public final DependencyProvider<Set<ExecutorValue<AdStateListener>>> sets;

    public AdStateListenerSetFactory(DependencyProvider<Set<ExecutorValue<AdStateListener>>> sets) {
        this.sets = sets;
    }

    public static AdStateListenerSetFactory create(DependencyProvider<Set<ExecutorValue<AdStateListener>>> sets) {
        return new AdStateListenerSetFactory(sets);
    }

    @Override
    public final Object get() {
        // The provider is queried on every call and nothing is cached here, so each call yields a
        // distinct set object.
        return new AdStateListenerSet(
                this.sets.get());
    }
}
