/*
 * Wraps an Int status; for example, 204 counts as successful and 304 does not.
 */
package status

/**
 * An HTTP status code.
 */
data class StatusCodes(val code: Int) {
    /** A 2xx status. */
    fun isSuccessful(): Boolean = code in successRange

    companion object {
        @JvmField
        val successRange: IntRange = 200..299
    }
}
