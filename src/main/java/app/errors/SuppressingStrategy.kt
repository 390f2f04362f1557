package app.errors

internal open class SuppressingStrategy : ep.a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        // Keeps the second throwable attached to the first so neither is lost.
        cause.addSuppressed(exception)
    }
}
