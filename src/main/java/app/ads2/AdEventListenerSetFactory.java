/*
 * Provider that, on each get call, asks the injected provider for the current set of
 * executor-bound AdEventListener entries and wraps it in a new AdEventListenerSet; create is the
 * same as calling the constructor.
 */
package app.ads2;

import java.util.Set;

public final class AdEventListenerSetFactory implements ProviderFactoryBase {
    public final DependencyProvider<Set<ExecutorValue<AdEventListener>>> sets;

    public AdEventListenerSetFactory(DependencyProvider<Set<ExecutorValue<AdEventListener>>> sets) {
        this.sets = sets;
    }

    public static AdEventListenerSetFactory create(DependencyProvider<Set<ExecutorValue<AdEventListener>>> sets) {
        return new AdEventListenerSetFactory(sets);
    }

    @Override
    public final Object get() {
      return new AdEventListenerSet(this.sets.get());
    }
}
