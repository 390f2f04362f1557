/*
 * Supplies the application's package name: get asks the context provider for a context on every
 * call and returns its getPackageName result.
 */
package app.ads2;

import android.content.Context;

public final class PackageNameProvider implements ProviderFactoryBase {
    public final DependencyProvider<Context> contextProvider;

    public PackageNameProvider(DependencyProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PackageNameProvider create(DependencyProvider<Context> contextProvider) {
        return new PackageNameProvider(contextProvider);
    }

    public static String providePackageName(Context context) {
        // The result goes through Preconditions2.checkNotNull with a message that null may not be
        // returned from this provider.
        return Preconditions2.checkNotNull(context.getPackageName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return providePackageName(contextProvider.get());
    }
}
