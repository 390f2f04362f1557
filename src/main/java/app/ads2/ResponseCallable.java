/*
 * Callable that sends the fetcher's request through its client and wraps the reply in a
 * ResponseSignal.
 */
package app.ads2;

import java.util.concurrent.Callable;

public final class ResponseCallable implements Callable {
    public final ResponseFetcher task;

    public ResponseCallable(ResponseFetcher task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        ResponseFetcher fetcher = this.task;
        // The fetch runs synchronously inside call, on the thread that runs this callable, and any
        // unchecked exception it throws reaches the caller.
        return new ResponseSignal(fetcher.client.fetch(fetcher.request));
    }
}
