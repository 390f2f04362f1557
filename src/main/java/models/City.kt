package models

/**
 * A place the debug menu offers as a location: its name, state, zip code and coordinates.
 */
data class City(val name: String, val state: String, val zipCode: String, val latitude: Double, val longitude: Double)
