package locations

/**
 * A place the user keeps; the first saved one is the current location.
 */
data class SavedLocation(val name: String, val latitude: Double, val longitude: Double)
