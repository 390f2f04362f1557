/*
 * Creates executor services for the ThreadPoolFactory interface, each wrapped by Executors so
 * callers cannot reconfigure the pool underneath. Cached pools grow on demand, both single-thread
 * methods reuse the fixed-pool recipe with a size of one, and the scheduled pool always has one
 * thread.
 */
package app.ads2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory implements ThreadPoolFactory {
    public ExecutorFactory() {
    }

    @Override
    public final ExecutorService createCachedPool(ThreadFactory threadFactory, int n) {
        return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(threadFactory));
    }

    @Override
    public final ExecutorService createFixedPool(int n, ThreadFactory threadFactory, int n2) {
        // Core and maximum sizes are both n over an unbounded queue, so at most n threads run and
        // extra tasks wait; the last int is unused.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(n, n, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads also exit after 60 idle seconds, so an idle pool keeps no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public final ExecutorService createSingleThreadPool(ThreadFactory threadFactory, int n) {
        return this.createFixedPool(1, threadFactory, n);
    }

    @Override
    public final ScheduledExecutorService createScheduledPool(int n, ThreadFactory threadFactory, int n2) {
        // The pool size is 1, whatever n is.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

    @Override
    public final ExecutorService createCachedPool(int n) {
        return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
    }

    @Override
    public final ExecutorService createSingleThreadPool(int n) {
        return this.createFixedPool(1, Executors.defaultThreadFactory(), n);
    }

    public ExecutorFactory(ExecutorFactoryToken token) {
        this();
    }
}
