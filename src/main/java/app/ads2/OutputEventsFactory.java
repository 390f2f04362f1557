/*
 * Builds a new oe_2 from a signal source and a context each time get is called.
 */
package app.ads2;

import android.content.Context;

public final class OutputEventsFactory implements ProviderFactoryBase {
    public final DependencyProvider<SignalSource> dependency;
    public final DependencyProvider<Context> context;

    public OutputEventsFactory(DependencyProvider<SignalSource> dependency, DependencyProvider<Context> context) {
        this.dependency = dependency;
        this.context = context;
    }

    public static OutputEventsFactory create(DependencyProvider<SignalSource> dependency, DependencyProvider<Context> context) {
        return new OutputEventsFactory(dependency, context);
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so nothing built here is reused between calls.
        return new com.google.android.gms.internal.ads.oe_2(this.dependency.get(), this.context.get());
    }
}
