/*
 * Provider whose get() ignores the TimeModule and returns SystemTimeSource.getInstance(), passed
 * through a Preconditions2 non-null check.
 */
package app.ads2;

public final class DependencyProvider2 implements ProviderFactoryBase {

    public DependencyProvider2(TimeModule module) {
    }

    @Override
    public final Object get() {
        return (timing.TimeSource) Preconditions2.checkNotNull(timing.SystemTimeSource.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
