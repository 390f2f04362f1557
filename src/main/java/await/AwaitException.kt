package await

/**
 * Why an [Awaiter] gave no value.
 */
open class AwaitException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
