// Stand-in for the image loader's internal cache helpers (internal to Coil), which HttpCacheFactory calls.
package app.imageloader

import android.content.Context
import android.os.StatFs
import java.io.File

internal object Utils {

    /** The image cache's folder under the app's cache folder, made if missing. */
    fun getCacheDir(context: Context): File = File(context.cacheDir, "image_cache").apply { mkdirs() }

    /** 2% of the size of the folder's volume, from 10 MB to 250 MB. */
    fun getCacheSize(cacheDir: File): Long = try {
        val stats = StatFs(cacheDir.absolutePath)
        (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong().coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024)
    } catch (_: Exception) {
        10L * 1024 * 1024
    }
}
