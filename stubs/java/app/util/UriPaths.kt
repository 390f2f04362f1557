// Stand-in for Coil's internal Uri helper, which app/loader's FileUriLoader imports from here.
package app.util

import android.net.Uri

/** The first segment of the URI's path, or null when the path has none. */
internal fun Uri.firstPathSegment(): String? = pathSegments.firstOrNull()
