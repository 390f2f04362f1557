/*
 * Provider that returns a one-element immutable Set holding ExecutorValue.of applied to the
 * current AdTimeoutController and AdExecutors.DEFAULT.
 */
package app.ads2;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetProvider2 implements ProviderFactoryBase {
    public final DependencyProvider<AdTimeoutController> productsProvider;

    public SingletonSetProvider2(AdViewHolder holder, DependencyProvider<AdTimeoutController> provider) {
        this.productsProvider = provider;
    }

    public static SingletonSetProvider2 create(AdViewHolder adViewHolder, DependencyProvider<AdTimeoutController> productsProvider) {
        return new SingletonSetProvider2(adViewHolder, productsProvider);
    }

    @Override
    public final Object get() {
        // A new set is built on each call, so the controller is fetched from its provider every
        // time.
        return (Set) Preconditions2.checkNotNull(Collections.singleton(ExecutorValue.of((AdTimeoutController) this.productsProvider.get(), AdExecutors.DEFAULT)), "Cannot return null from a non-@Nullable @Provides method");
    }
}
