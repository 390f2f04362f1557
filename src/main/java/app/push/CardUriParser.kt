/*
 * Turns a card URI string into a LatLong read from its lat and long query parameters.
 */
package app.push

import android.net.Uri
import timber.log.Timber

fun parseCardLocation(cardUri: String): LatLong? =
    try {
        val uri = Uri.parse(cardUri)
        val lat = uri.getQueryParameter("lat")?.toFloatOrNull()
        val lng = uri.getQueryParameter("long")?.toFloatOrNull()
        // Both must parse as floats, so "?lat=40.7" alone yields null.
        if (lat != null && lng != null) {
            LatLong(lat, lng)
        } else {
            null
        }
    } catch (exception: NullPointerException) {
        Timber.e(exception)
        null
    }
