/*
 * Maps file-scheme URIs to File objects, refusing any whose first path segment is missing or
 * equals android_asset, so asset URIs are left to other loaders.
 */
package app.loader

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toFile
import app.util.firstPathSegment
import java.io.File

internal class FileUriLoader : ModelLoader<Uri, File> {

    override fun handles(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_FILE &&
                data.firstPathSegment().let { it != null && it != "android_asset" }
    }

    override fun resolve(data: Uri): File {
        return data.toFile()
    }
}
