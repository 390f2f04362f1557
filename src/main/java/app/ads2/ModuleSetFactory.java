/*
 * Provider that hands the current set of executor-bound EventCallback entries to the module's
 * provideCallbackSet and returns the resulting EventCallbackSet after a
 * Preconditions2.requireNonNull check.
 */
package app.ads2;

import java.util.Set;

public final class ModuleSetFactory implements ProviderFactoryBase {
    public final EventCallbackModule module;
    public final DependencyProvider<Set<ExecutorValue<EventCallback>>> setsProvider;

    public ModuleSetFactory(EventCallbackModule module, DependencyProvider<Set<ExecutorValue<EventCallback>>> setsProvider) {
        this.module = module;
        this.setsProvider = setsProvider;
    }

    @Override
    public final Object get() {
        EventCallbackSet listenerCollection = provideSet(module, this.setsProvider.get());
        return listenerCollection;
    }

    /**
     * Being static, it can be called without a factory instance; get only feeds it the provider's
     * current set.
     */
    public static EventCallbackSet provideSet(EventCallbackModule module, Set<ExecutorValue<EventCallback>> listenerSet) {
        EventCallbackSet collection = module.provideCallbackSet(listenerSet);
        return Preconditions2.requireNonNull(collection, "Cannot return null from a non-@Nullable @Provides method");
    }
}
