/*
 * Each fetch submits the shared ListingSignalTask.INSTANCE to the task executor again and returns
 * that submission's pending result.
 */
package app.ads2;

public final class ListingProvider implements SignalFetcher<ListingSignal> {
    public final TaskExecutor dataSource;

    public ListingProvider(TaskExecutor dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final PendingResult<ListingSignal> fetch() {
        return dataSource.submit(ListingSignalTask.INSTANCE);
    }
}
