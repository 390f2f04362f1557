/*
 * Suspending bitmap transform given a BitmapPool and size, with a string key.
 */
package app.image.transform

import android.graphics.Bitmap
import app.bitmap.BitmapPool
import app.size.Lazy

interface BitmapTransformation {
    suspend fun transform(
        pool: BitmapPool,
        bitmap: Bitmap,
        size: Lazy): Bitmap

    fun key() : String
}
