package stream

/**
 * Whether the signed-in account may play the requested streams.
 */
sealed class StreamLoadStatus {
    object Allowed : StreamLoadStatus()
    object Blocked : StreamLoadStatus()
}
