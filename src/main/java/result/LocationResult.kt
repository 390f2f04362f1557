/*
 * Either Unavailable, or Located with the latitude and longitude found.
 */
package result

/**
 * The outcome of asking the device where it is.
 */
object LocationResult {
    sealed class LocationState {
        object Unavailable : LocationState()
        data class Located(val latitude: Double, val longitude: Double) : LocationState()
    }
}
