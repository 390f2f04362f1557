/*
 * Data class pairing float latitude and longitude, with a custom string form.
 */
package app.push

data class LatLong(val lat: Float, val lng: Float) {

    override fun toString(): String {
        return "CardUriLatLong(lat=$lat, long=$lng)"
    }
}
