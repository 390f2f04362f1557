@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // reaches the library's Kotlin-internal classes named below
package app.errors

internal open class SuppressingStrategy : kotlin.internal.PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Keeps the second throwable attached to the first so neither is lost.
        cause.addSuppressed(exception)
    }
}
