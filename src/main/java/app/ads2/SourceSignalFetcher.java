/*
 * Each fetch submits the shared SourceSignalTask.INSTANCE to the stored FutureExecutor and returns
 * the future it gives back; nothing is cached between calls.
 */
package app.ads2;

public final class SourceSignalFetcher implements SignalFetcher<SourceSignal> {
    public final FutureExecutor source;

    public SourceSignalFetcher(FutureExecutor source) {
        this.source = source;
    }

    @Override
    public final FutureResult<SourceSignal> fetch() {
        return this.source.submit(SourceSignalTask.INSTANCE);
    }
}
