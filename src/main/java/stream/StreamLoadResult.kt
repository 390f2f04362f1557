package stream

/**
 * The stream loader's last outcome.
 */
sealed class StreamLoadResult {
    object Idle : StreamLoadResult()
    data class Error(val throwable: Throwable) : StreamLoadResult()
    data class Status(val status: StreamLoadStatus) : StreamLoadResult()
}
