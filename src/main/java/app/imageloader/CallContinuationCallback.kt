/*
 * Bridges an OkHttp asynchronous call to a cancellable coroutine. As the Callback, it resumes the
 * continuation with either the response or the IOException. As the (Throwable?) -> Unit function,
 * its invoke matches the handler shape that invokeOnCancellation accepts, and it cancels the call.
 */
package app.imageloader

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallContinuationCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {
    /**
     * The cause is not used, and any throwable from cancel is swallowed, so this handler never
     * throws.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (_: Throwable) {
            // Ignore cancel exception.
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        // Don't bother resuming the continuation if it is already cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }
}
