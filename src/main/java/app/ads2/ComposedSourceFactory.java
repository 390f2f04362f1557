/*
 * Provider factory that, on each get call, builds a new ComposedSource from the current values of
 * a ConfigSource provider and a TaskExecutor provider.
 */
package app.ads2;

public final class ComposedSourceFactory
    implements ProviderFactoryBase
{

    public final DependencyProvider<ConfigSource> sourceProvider;
    public final DependencyProvider<TaskExecutor> executorProvider;

    public ComposedSourceFactory(DependencyProvider<ConfigSource> sourceProvider, DependencyProvider<TaskExecutor> executorProvider)
    {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static alternative to the constructor with the same effect.
     */
    public static ComposedSourceFactory create(DependencyProvider<ConfigSource> sourceProvider, DependencyProvider<TaskExecutor> executorProvider)
    {
        return new ComposedSourceFactory(sourceProvider, executorProvider);
    }

    @Override
    public final Object get()
    {
        // Both providers are queried on every call, not once, so each result uses whatever
        // instances they return then.
        return new ComposedSource((ConfigSource)sourceProvider.get(), (TaskExecutor)executorProvider.get());
    }
}
