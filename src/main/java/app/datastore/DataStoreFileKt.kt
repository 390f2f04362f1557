/*
 * Resolves a file name to a path under the app's files directory, inside a datastore subdirectory.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
