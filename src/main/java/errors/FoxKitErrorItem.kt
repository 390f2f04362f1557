/*
 * The class is sealed, so a when over HttpError and GeneralError needs no else branch. Both carry
 * the thrown exception, and only HttpError adds the parsed ErrorResponse.
 */
package errors

import status.StatusCodes

/**
 * Why a FoxKit call failed: an HTTP answer outside 2xx, or any other exception.
 */
sealed class FoxKitErrorItem {
    abstract val exception: Throwable

    data class HttpError(override val exception: Throwable, val response: ErrorResponse) : FoxKitErrorItem()

    data class GeneralError(override val exception: Throwable) : FoxKitErrorItem()

    /**
     * The failed HTTP answer: its status and, when the body names them, the service and error code.
     */
    data class ErrorResponse(
        val statusCode: StatusCodes,
        val serviceId: String? = null,
        val errorCode: String? = null,
        val body: String? = null
    )
}
