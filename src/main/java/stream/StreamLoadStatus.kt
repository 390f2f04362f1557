/*
 * StreamLoaderInteractor reports Loading at the start of each load.
 */
package stream

/**
 * Where a stream load stands, and whether the account may play it.
 */
sealed class StreamLoadStatus {
    object Loading : StreamLoadStatus()
    object Blocked : StreamLoadStatus()
}
