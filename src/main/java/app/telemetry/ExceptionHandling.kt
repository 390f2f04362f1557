/*
 * Sorts errors into handled or unhandled, each value carrying a display label that getLabel
 * returns.
 */
package app.telemetry

/**
 * Whether an error is handled or not
 */
enum class ExceptionHandling(private val label: String) {

    HANDLED("Handled"),
    UNHANDLED("Unhandled");

    fun getLabel(): String {
        return label
    }

    companion object Factory {
        fun classify(exceptionType: ExceptionKind): ExceptionHandling {
            // Only the fallback DefaultException counts as unhandled; every other ExceptionKind is
            // handled.
            return if (exceptionType == ExceptionKind.DefaultException) {
                return UNHANDLED
            } else {
                HANDLED
            }
        }
    }
}
