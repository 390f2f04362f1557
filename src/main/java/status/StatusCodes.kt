package status

/**
 * An HTTP status code.
 */
data class StatusCodes(val code: Int) {
    companion object {
        @JvmField
        val successRange: IntRange = 200..299
    }
}
