/*
 * Either no known place yet, or one loaded SavedLocation.
 */
package locations

/**
 * The location that the device was found at, once there is one.
 */
sealed class LocationState {
    object Unknown : LocationState()
    data class Loaded(val location: SavedLocation) : LocationState()
}
