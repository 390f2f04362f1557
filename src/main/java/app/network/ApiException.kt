/*
 * Sorts any failure into one of two subtypes by its type alone. For example, from() turns a
 * SocketTimeoutException, which is an IOException, into NoConnection, and a retrofit2
 * HttpException into Unknown.
 */
package app.network

import java.io.IOException

/**
 * A failed call sorted for the user: the device could not reach the server, or anything else.
 */
sealed class ApiException(override val cause: Throwable) : Exception(cause) {
    class NoConnection(cause: Throwable) : ApiException(cause)
    class Unknown(cause: Throwable) : ApiException(cause)

    companion object {
        /** An I/O failure (no network, host not found, timeout) is a connectivity problem. */
        fun from(error: Throwable): ApiException =
            if (error is IOException) NoConnection(error) else Unknown(error)
    }
}
