/*
 * Factory that builds a new DelayedSignalSource on every get() from a SignalSourceConfig, a
 * ScheduledExecutorService and a Context, each read from its own provider at call time, in
 * constructor order.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Factory {
    public final Provider2<SignalSourceConfig> source;
    public final Provider2<ScheduledExecutorService> scheduler;
    public final Provider2<Context> context;

    public ServiceFactory(Provider2<SignalSourceConfig> provider2, Provider2<ScheduledExecutorService> provider22, Provider2<Context> provider23) {
        this.source = provider2;
        this.scheduler = provider22;
        this.context = provider23;
    }

    @Override
    public final Object get() {
        return new DelayedSignalSource(this.source.get(), this.scheduler.get(), this.context.get());
    }
}
