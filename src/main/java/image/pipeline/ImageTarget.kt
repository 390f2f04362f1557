/*
 * Receiver for the stages of an image load. Every hook defaults to a no-op and request defaults to
 * null, so subclasses override only what they use.
 */
package image.pipeline

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

abstract class ImageTarget {

    open suspend fun onStart(start: ImageStart?) {}

    open suspend fun onError(failure: ImageFailure?) {}

    open fun onPreview(
        drawable: Drawable?,
        bitmap: Bitmap?
    ) {
    }

    open fun onClear() {}

    open val request: RequestOptions? get() = null
}
