/*
 * Provider that wraps the current set of ExecutorValue<Releasable> entries in a new
 * ReleasableListenerSet on each get; create is a static shorthand for the constructor.
 */
package app.ads2;

import java.util.Set;

public final class ListenerSetProvider implements ProviderFactoryBase {
    public final DependencyProvider<Set<ExecutorValue<Releasable>>> setProvider;

    public ListenerSetProvider(DependencyProvider<Set<ExecutorValue<Releasable>>> dependencyProvider) {
        this.setProvider = dependencyProvider;
    }

    public static ListenerSetProvider create(DependencyProvider<Set<ExecutorValue<Releasable>>> dependencyProvider) {
        return new ListenerSetProvider(dependencyProvider);
    }

    @Override
    public final Object get() {
        return new ReleasableListenerSet(this.setProvider.get());
    }
}
