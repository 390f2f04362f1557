/*
 * Supplies a set holding at most one listener-executor pair, present only when the JSON provider
 * yields a value.
 */
package app.ads2;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class OptionalSetFactory implements ProviderFactoryBase {
    public final DependencyProvider<JSONObject> jsonProvider;

    public final DependencyProvider<ResponseListener> provider;

    public final DependencyProvider<Executor> executorProvider;

    public OptionalSetFactory(DependencyProvider<ResponseListener> provider, DependencyProvider<Executor> executorProvider, DependencyProvider<JSONObject> jsonProvider) {
        this.provider = provider;
        this.executorProvider = executorProvider;
        this.jsonProvider = jsonProvider;
    }

    public static OptionalSetFactory create(DependencyProvider<ResponseListener> dependencyProvider, DependencyProvider<Executor> provider, DependencyProvider<JSONObject> dependencyProvider2) {
        return new OptionalSetFactory(dependencyProvider, provider, dependencyProvider2);
    }

    @Override
    public final Object get() {
        ResponseListener listener = this.provider.get();
        Executor executor = this.executorProvider.get();
        // Listener and executor are fetched first even when the set ends up empty. A null JSON
        // gives Collections.emptySet(), any object gives a one-element Collections.singleton, and
        // both are unmodifiable; the result then passes through Preconditions2.checkNotNull with a
        // message.
        return (Set) Preconditions2.checkNotNull(this.jsonProvider.get() == null ? Collections.emptySet() : Collections.singleton(new ExecutorValue(listener, executor)), "Cannot return null from a non-@Nullable @Provides method");
    }
}
