/*
 * Turns an integer resource ID into an android.resource URI, and accepts only IDs that the
 * context's resources can name.
 */
package app.loader

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri

internal class ResourceIdLoader(
    private val context: Context
) : ModelLoader<Int, Uri> {

    override fun handles(data: Int): Boolean {
        return context.hasResource(data)
    }

    override fun resolve(data: Int): Uri {
        return context.buildResourceUri(data)
    }

    private fun Context.hasResource(resId: Int): Boolean {
        return try {
            // An unknown ID throws NotFoundException, which is turned into false, so handles
            // rejects the ID instead of failing.
            resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    private fun Context.buildResourceUri(resId: Int): Uri {
        val packageName = packageName
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId".toUri()
    }
}
