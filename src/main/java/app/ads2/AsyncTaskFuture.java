package app.ads2;

import com.google.android.gms.internal.ads.dj_2;
import com.google.android.gms.internal.ads.mh_2;
import com.google.android.gms.internal.ads.ti_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs on the given executor and forwards failures to the owning future.
 *
 * @param <T> result type
 */
public abstract class AsyncTaskFuture<T> extends dj_2<T> {

    public final ti_2 future;
    public final Executor executor;

    public AsyncTaskFuture(ti_2 future, Executor executor) {
        this.future = future;
        // The executor is wrapped before storing; execute always goes through the wrapper.
        this.executor = mh_2.b(executor);
    }

    /**
     * @return true if future is done
     */
    @Override
    public final boolean b() {
        return future.isDone();
    }

    /**
     * Hands a result to {@link #onResult} or passes the error on to the future.
     */
    @Override
    public final void c(T result, Throwable error) {
        // Clears the future's link to this task before settling it.
        ti_2.V(future, null);
        if (error == null) {
            onResult(result);
            return;
        }
        // Unwraps ExecutionException so the future fails with the real cause.
        if (error instanceof ExecutionException) {
            future.j(error.getCause());
            return;
        }
        if (error instanceof CancellationException) {
            // Cancellation is passed on without interrupting a running task.
            future.cancel(false);
            return;
        }
        future.j(error);
    }

    /**
     * Handles a successful result.
     *
     * @param result
     */
    public abstract void onResult(T result);

    /**
     * Submits this task to the executor; a rejection fails the future.
     */
    public final void execute() {
        try {
            executor.execute(this);
        } catch (RejectedExecutionException e) {
            future.j(e);
        }
    }
}
