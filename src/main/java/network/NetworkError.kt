/*
 * Either no error, or the last failure with its throwable and optional message.
 */
package network

/**
 * The last network failure that the screens show, or None.
 */
sealed class NetworkError {
    object None : NetworkError()
    data class Error(val throwable: Throwable, val message: String?) : NetworkError()
}
