/*
 * Starts every signal fetcher in the set and merges their results into one asynchronous value.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.gms.internal.ads.aj_2;

import runtime.AdsRuntime;

public final class TaskExecutor<T>
{
    public final Executor executor;
    public final Set<SignalFetcher<? extends Signal<T>>> tasks;

    public TaskExecutor(Executor executor1, Set<SignalFetcher<? extends Signal<T>>> tasks1)
    {
        executor = executor1;
        tasks = tasks1;
    }

    public final AsyncResult<T> executeAll(T obj)
    {
        List futures = new ArrayList<>(tasks.size());
        for(Iterator<SignalFetcher<? extends Signal<T>>> iterator = tasks.iterator(); iterator.hasNext();)
        {
            SignalFetcher<? extends Signal<T>> fetcher = iterator.next();
            AsyncResult<? extends Signal<T>> task = fetcher.fetch();
            // When latency tracking is on, the start time is taken after fetch returns. A
            // LatencyRecorder is then attached to the task on the listener executor.
            if(SignalFlags.trackLatency.get().booleanValue())
            {
                long l = AdsRuntime.getClock().elapsedTime();
                task.addListener(new LatencyRecorder(fetcher, l), AdExecutors.listenerExecutor);
            }
            futures.add(task);
        }

        // ResultMerger receives both the futures and obj, and it is applied through aj_2.p(...).a
        // on the executor given at construction.
        return aj_2.p(futures).a(new ResultMerger(futures, obj), executor);
    }
}
