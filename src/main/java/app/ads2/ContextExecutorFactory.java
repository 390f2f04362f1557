/*
 * Builds a new uc_2 on every get from the context, executor and request environment, read fresh
 * from its providers; nothing is cached, so each call yields a separate instance.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.uc_2;

import java.util.concurrent.Executor;

public final class ContextExecutorFactory implements ProviderFactoryBase {
    public final DependencyProvider<RequestEnvironment> environmentProvider;

    public final DependencyProvider<Context> contextProvider;

    public final DependencyProvider<Executor> executorProvider;

    public ContextExecutorFactory(DependencyProvider<Context> contextProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<RequestEnvironment> environmentProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in constructor order, context, executor, environment, even though the
        // environment field is declared first.
        return new uc_2(this.contextProvider.get(), this.executorProvider.get(), this.environmentProvider.get());
    }
}
