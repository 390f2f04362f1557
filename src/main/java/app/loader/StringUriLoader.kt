/*
 * Parses any string into a Uri, and handles accepts every input.
 */
package app.loader

import android.net.Uri
import androidx.core.net.toUri

internal class StringUriLoader : ModelLoader<String, Uri> {

    override fun handles(data: String) = true

    override fun resolve(data: String): Uri {
        return data.toUri()
    }
}
