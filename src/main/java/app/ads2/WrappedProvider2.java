/*
 * Returns the Settings that the delegate module provides on each get(), rejecting a null result
 * with the provides-method message.
 */
package app.ads2;

public final class WrappedProvider2 implements Factory {
    public final SettingsModule delegate;

    public WrappedProvider2(SettingsModule delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Settings result = delegate.provideSettings();
        return Preconditions2.checkNotNull(result,
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
