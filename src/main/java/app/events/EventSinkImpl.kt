package app.events

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Logs each failure; the work that failed is not retried.
 */
class EventSinkImpl : AbstractCoroutineContextElement(CoroutineExceptionHandler), EventSink {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Background work failed")
    }
}
