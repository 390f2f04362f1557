/*
 * Turns a latitude and longitude into one comma-joined header value.
 */
package com.valroto.android.foxkit.profile.api.model

data class UserLocation(
    val latitude: Double,
    val longitude: Double
) {
    /**
     * For example, 1.5 and -2.0 give "1.5,-2.0".
     */
    fun toHeaderString() = "$latitude,$longitude"
}
