/*
 * Decodes base64 image strings, reading only the text after the first comma, into bitmaps, and
 * either saves each one as a JPEG file or keeps it in memory keyed by its list index. Each load
 * method launches one coroutine on the IO dispatcher. That coroutine starts an async decode per
 * entry, waits whenever 16 jobs are pending, then awaits the rest and passes the shared thumbnails
 * array to the listener. Both load paths share one scope and one job list.
 */
package com.valroto.android.video.player.api.services

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Instrumented
class FilmStripBitmapHelper {

    /**
     * Written from concurrent IO threads, so each write is wrapped in synchronized.
     */
    internal val thumbnails: SparseArray<Bitmap> = SparseArray()
    private val bitmapScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds at most MAX_BATCH_SIZE jobs, because it is cleared each time a batch completes.
     */
    internal val runningJobs: MutableList<Deferred<Unit>> = mutableListOf()

    internal fun writeBitmapToFile(thumbnailsDir: File, index: Int, base64Bitmap: String) {
        var fileOutputStream: FileOutputStream? = null
        try {
            // For "data:image/jpeg;base64,AAAA" only "AAAA" is decoded. A string with no comma
            // throws here, and the catch logs it.
            val decodedBytes = Base64.decode(base64Bitmap.split(",")[1], Base64.DEFAULT)

            // Index 7 gives "mpf.filmstrip.7", so a second load into the same directory overwrites
            // earlier files.
            val imageFileName: String = String.format("%s%s", "mpf.filmstrip.", index)
            val imageFile = File(thumbnailsDir, imageFileName)
            fileOutputStream = FileOutputStream(imageFile)
            val bitmap = BitmapFactoryInstrumentation.decodeByteArray(
                decodedBytes,
                0,
                decodedBytes.size
            )
            // If the bytes are not an image, decodeByteArray returns null and this call throws,
            // which the catch below logs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("writeBitmapToFile", e.message ?: "Error writing bitmap to file")
        } finally {
            try {
                // Runs in finally so the stream is released even when decoding or compressing
                // fails.
                fileOutputStream?.close()
            } catch (e: Exception) {
                Log.e("writeBitmapToFile", e.message ?: "Error closing file")
            }
        }
    }

    internal fun writeBitmapToMemory(index: Int, base64Bitmap: String) {
        try {
            val decodedBytes = Base64.decode(base64Bitmap.split(",")[1], Base64.DEFAULT)
            val bitmap = BitmapFactoryInstrumentation.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            synchronized(thumbnails) {
                // Jobs can finish out of index order, so keys may not arrive in ascending order.
                thumbnails.append(index, bitmap)
            }
        } catch (e: Exception) {
            Log.e("writeBitmapToMemory", e.message ?: "Error writing bitmap to memory")
        }
    }

    fun cancelBitmapLoading() {
        try {
            // The scope stays cancelled, so later loads on this instance do not run.
            bitmapScope.cancel()
        } catch (e: Exception) {
            Log.e("cancelBitmapLoading", e.message ?: "Error canceling bitmap loading")
        }
    }

    fun loadBitmapsToDisk(
        dir: File,
        thumbnailList: List<String>,
        onBitmapsReadyListener: OnBitmapsReadyListener
    ) {
        bitmapScope.launch {
            thumbnailList.forEachIndexed { index, encodedString ->
                val bitmapJob = async {
                    writeBitmapToFile(dir, index, encodedString)
                }
                runningJobs.add(bitmapJob)

                // Wait for the current batch to finish before starting more jobs
                if (runningJobs.size >= MAX_BATCH_SIZE) {
                    // With 40 entries, this waits after the 16th and 32nd entries, leaving 8 for
                    // the final await.
                    runningJobs.awaitAll()
                    runningJobs.clear()
                }
            }

            runningJobs.awaitAll()
            // Runs on an IO thread, not the main thread.
            onBitmapsReadyListener.onBitmapsReady(thumbnails)
        }
    }

    fun loadBitmapsToMemory(
        thumbnailList: List<String>,
        onBitmapsReadyListener: OnBitmapsReadyListener
    ) {
        bitmapScope.launch {
            thumbnailList.forEachIndexed { index, encodedString ->
                val bitmapJob = async {
                    writeBitmapToMemory(index, encodedString)
                }
                runningJobs.add(bitmapJob)

                // Wait for the current batch to finish before starting more jobs
                if (runningJobs.size >= MAX_BATCH_SIZE) {
                    runningJobs.awaitAll()
                    runningJobs.clear()
                }
            }

            runningJobs.awaitAll()
            onBitmapsReadyListener.onBitmapsReady(thumbnails)
        }
    }

    interface OnBitmapsReadyListener {
        fun onBitmapsReady(bitmaps: SparseArray<Bitmap>)
    }

    companion object {
        private const val MAX_BATCH_SIZE = 16
    }
}
