/*
 * Provider that wraps the current set of ExecutorValue<AdEventListener> entries in a new
 * AdEventListenerSet on each get; create is a static shorthand for the constructor.
 */
package app.ads2;

import java.util.Set;

public final class ListenerSetFactory implements ProviderFactoryBase {
    public final DependencyProvider<Set<ExecutorValue<AdEventListener>>> setProvider;

    public ListenerSetFactory(DependencyProvider<Set<ExecutorValue<AdEventListener>>> dependencyProvider) {
        this.setProvider = dependencyProvider;
    }

    public static ListenerSetFactory create(DependencyProvider<Set<ExecutorValue<AdEventListener>>> dependencyProvider) {
        return new ListenerSetFactory(dependencyProvider);
    }

    @Override
    public final Object get() {
        return new AdEventListenerSet(this.setProvider.get());
    }
}
