/*
 * Returns the ValueModule's value after a non-null check, calling the module again on every get.
 */
package app.ads2;

public final class NonNullProvider implements Factory {
    public final ValueModule moduleProvider;

    public NonNullProvider(ValueModule moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final Object get() {
        return Preconditions2.checkNotNull(moduleProvider.provideValue(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
