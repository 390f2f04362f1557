/*
 * Provider that returns the module's provideRunnable result, cast to Runnable after
 * Preconditions2.requireNonNull with the message for non-nullable provider methods; the module is
 * asked again on every get call.
 */
package app.ads2;

public final class RunnableFactory implements ProviderFactoryBase {
    public final RunnableModule module;

    public RunnableFactory(RunnableModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Runnable handler = (Runnable) Preconditions2.requireNonNull(this.module.provideRunnable(), "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
