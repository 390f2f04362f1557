/*
 * Interface for sources that deliver a signal of type S as a pending result.
 */
package app.ads2;

public interface SignalFetcher<S extends Signal<?>> {
    PendingResult<S> fetch();
}
