/*
 * Supplies a handler bound to an executor, choosing between two handler providers by a
 * configuration flag on each get call.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ConditionalProviderFactory implements ProviderFactoryBase {
    public final DependencyProvider<PrimaryHandler> primaryProvider;
    public final DependencyProvider<Executor> executor;
    public final DependencyProvider<SecondaryHandler> secondaryProvider;

    public ConditionalProviderFactory(DependencyProvider<PrimaryHandler> primaryProvider, DependencyProvider<Executor> executor, DependencyProvider<SecondaryHandler> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.executor = executor;
        this.secondaryProvider = secondaryProvider;
    }

    public static ConditionalProviderFactory create(DependencyProvider<PrimaryHandler> primaryProvider, DependencyProvider<Executor> executor, DependencyProvider<SecondaryHandler> secondaryProvider) {
        return new ConditionalProviderFactory(primaryProvider, executor, secondaryProvider);
    }

    /**
     * All three providers are resolved before the flag is read, so both handlers are obtained on
     * every call even though one is dropped. When useSecondaryProvider is true, the result pairs
     * the secondary handler with the executor; otherwise it pairs the primary one.
     */
    @Override
    public final Object get() {
        PrimaryHandler primary = this.primaryProvider.get();
        Executor executor = this.executor.get();
        SecondaryHandler secondary = this.secondaryProvider.get();
        ConfigFlag flag = AdFlags.useSecondaryProvider;
        return (ExecutorValue) Preconditions2.checkNotNull(((Boolean) AdsGlobals.getPrefs().getValue(flag)).booleanValue() ? new ExecutorValue<>(secondary, executor) : new ExecutorValue<>(primary, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
