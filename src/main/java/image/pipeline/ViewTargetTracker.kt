@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // reaches the library's Kotlin-internal classes named below
package image.pipeline

import android.graphics.Bitmap
import android.view.View
import androidx.collection.ArrayMap
import coil.request.ImageResult
import coil.request.ViewTargetRequestDelegate
import coil.util.isMainThread
import kotlinx.coroutines.Job
import java.util.UUID

/** Tracks the request state of a [View] across attach and detach. */
internal class ViewTargetTracker : View.OnAttachStateChangeListener {

    var delegate: ViewTargetRequestDelegate? = null

    @Volatile
    var job: Job? = null

    var isRestarting = false
    var isFirstAttach = true

    @Volatile
    var requestId: UUID? = null

    @Volatile
    var previousJob: Job? = null

    val bitmapsByTag = ArrayMap<Any, Bitmap>()

    fun currentRequestId(): UUID {
        val requestId = requestId
        // The previous id is reused only while restarting on the main thread; otherwise each job
        // gets a fresh id.
        return if (requestId != null && isRestarting && isMainThread()) {
            requestId
        } else {
            UUID.randomUUID()
        }
    }

    /**
     * Returns the bitmap previously held under tag; a null bitmap removes the tag's entry.
     */
    fun swapTaggedBitmap(tag: Any, bitmap: Bitmap?): Bitmap? {
        return when (bitmap) {
            null -> bitmapsByTag.remove(tag)
            else -> bitmapsByTag.put(tag, bitmap)
        }
    }

    /**
     * A restart consumes the flag and keeps previousJob alive; any other new delegate cancels it
     * first.
     */
    fun replaceDelegate(delegate: ViewTargetRequestDelegate?) {
        if (isRestarting) {
            isRestarting = false
        } else {
            // Not a restart: cancel the job of the previous request.
            previousJob?.cancel()
            previousJob = null
        }
        // The old delegate is disposed before being replaced, so two delegates are never live at
        // once.
        this.delegate?.dispose()
        this.delegate = delegate
        // Reset so the next attach is treated as first and does not restart the new delegate.
        isFirstAttach = true
    }

    fun onRequestResult(result: ImageResult?) {
    }

    fun startJob(job: Job): UUID {
        val requestId: UUID = currentRequestId()
        this.requestId = requestId
        this.job = job
        return requestId
    }

    override fun onViewAttachedToWindow(v: View) {
        if (isFirstAttach) {
            isFirstAttach = false
        } else {
            // Re-attached: restart the request.
            delegate?.apply {
                // Set before restart so replaceDelegate and currentRequestId see this as a
                // restart.
                isRestarting = true
                restart()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // After a detach, the following attach counts as a re-attach and triggers a restart.
        isFirstAttach = false
        delegate?.dispose()
    }
}
