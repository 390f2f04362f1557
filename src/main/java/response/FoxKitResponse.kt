/*
 * Success carries the parsed value and Failure an error item. Both carry the same optional status
 * label, so it can be read without checking which case is held.
 */
package response

import errors.FoxKitErrorItem

/**
 * Result of one FoxKit API call, handed to an [callback.ApiCallback]. [status] names the endpoint
 * step that produced it (for example "Heartbeat"), or is null.
 */
sealed class FoxKitResponse<out T> {
    abstract val status: String?

    data class Success<out T>(val value: T, override val status: String? = null) : FoxKitResponse<T>()

    data class Failure<out T>(val error: FoxKitErrorItem, override val status: String? = null) : FoxKitResponse<T>()
}
