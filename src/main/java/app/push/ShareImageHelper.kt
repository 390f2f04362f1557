/*
 * Shares a snapshot of a view: captureView draws the view into a bitmap, saveBitmapToCache writes
 * it as a JPEG under the cache's share_images folder and returns a FileProvider URI, and
 * createShareIntent wraps that URI in a send intent with read permission granted.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object ShareImageHelper {
    fun captureView(view: View): Bitmap {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        val captureBitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )

        view.draw(Canvas(captureBitmap))

        return captureBitmap
    }

    fun saveBitmapToCache(context: Context, bitmap: Bitmap): Uri {
        val imageFolder = File(context.cacheDir, "share_images")
        // Clearing the folder first keeps only the newest image, so earlier shared URIs stop
        // resolving.
        deleteRecursively(imageFolder)
        imageFolder.mkdirs()

        val file = File(imageFolder, "${System.currentTimeMillis()}.jpg")

        FileOutputStream(file).use {
            // 0-100 quality
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
        }

        return FileProvider.getUriForFile(
            context,
            "com.valroto.weather.shareimages",
            file
        )
    }

    fun createShareIntent(context: Context, imageUri: Uri): Intent =
        Intent().apply {
            action = Intent.ACTION_SEND
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(imageUri, context.contentResolver.getType(imageUri))
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }

    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                deleteRecursively(it)
            }
        }

        file.delete()
    }
}
