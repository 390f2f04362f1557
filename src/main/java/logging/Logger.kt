/*
 * A thin front over Timber: the level methods log without a tag, and the channel instance logs
 * info and warnings under its fixed tag.
 */
package logging

import timber.log.Timber

/**
 * The app's log: plain messages, and the second-screen channel's messages under their own tag.
 */
object Logger {

    @JvmField
    val channel = Channel("Belsario")

    class Channel(private val tag: String) {
        fun info(message: String) = Timber.tag(tag).i(message)
        fun warn(message: String) = Timber.tag(tag).w(message)
    }

    @JvmStatic
    fun verbose(message: String) = Timber.v(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    /**
     * JvmOverloads gives Java callers a one-argument form that passes a null throwable.
     */
    @JvmStatic
    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)
}
