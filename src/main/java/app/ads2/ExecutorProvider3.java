/*
 * Provides the shared AdExecutors.backgroundExecutor after a null check on each get; create
 * returns the holder's single factory instance.
 */
package app.ads2;

public final class ExecutorProvider3 implements Factory {

    public static ExecutorProvider3 create() {
        return ExecutorProvider3Holder.getInstance();
    }

    @Override
    public final Object get() {
        return Preconditions2.checkNotNull(AdExecutors.backgroundExecutor, "Cannot return null from a non-@Nullable @Provides method");
    }
}
