/*
 * Presents a plain Executor as an executor-service type by forwarding execute to the delegate. The
 * lifecycle queries report it as still running, and the shutdown and await calls throw.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ki_2;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class DirectExecutor extends ki_2 {

    public final Executor delegate;

    public DirectExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        // Throws instead of blocking, since this executor can never reach termination.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isShutdown() {
        // Always false: no call here can shut the delegate down.
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }

    @Override
    public final void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void execute(Runnable command) {
        // Tasks run however the delegate runs them.
        delegate.execute(command);
    }
}
