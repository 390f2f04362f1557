/*
 * get() ignores the BindingModule and returns the provider's BoundServiceImpl as a BoundService.
 * The Preconditions2 check makes a null from the provider fail here rather than at its first use.
 */
package app.ads2;

public final class ValidatedProvider implements ProviderFactoryBase {
    public final DependencyProvider<BoundServiceImpl> provider;

    public ValidatedProvider(BindingModule module, DependencyProvider<BoundServiceImpl> dependencyProvider) {
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return (BoundService) Preconditions2.checkNotNull(provider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
