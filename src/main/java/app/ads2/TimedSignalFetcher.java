/*
 * Loads a signal from the source for the stored context and passes that future to aj_2.d, along
 * with the SIGNAL_TIMEOUT_MS flag value in milliseconds and the scheduled executor. It then maps
 * the outcome to a TimedSignal through TimedSignal::new on the shared ad executor.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedSignalFetcher implements SignalFetcher <TimedSignal>{

    public Context context;
    public ScheduledExecutorService executor;
    public ContextSignalSource source;

    public TimedSignalFetcher(ContextSignalSource source, ScheduledExecutorService executor, Context context) {
        this.source = source;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final FutureResult <TimedSignal> fetch() {
        FutureResult signalFuture = this.source.load(this.context);
        // The flag is read on every fetch, so a changed value takes effect from the next call.
        Flag signalTimeout = Flags.SIGNAL_TIMEOUT_MS;
        return com.google.android.gms.internal.ads.aj_2.j(com.google.android.gms.internal.ads.aj_2.d(signalFuture, (Long) AdsGlobals.getPrefs().getValue(signalTimeout), TimeUnit.MILLISECONDS, this.executor), TimedSignal::new, AdExecutors.SHARED_EXECUTOR);
    }
}
