package app.imageloader

/** An interface for logging messages at a given level. */
interface Logger {

    val level: Int

    /**
     * Either message or throwable may be null, and implementations must accept both.
     */
    fun log(tag: String, level: Int, message: String?, throwable: Throwable?)
}
