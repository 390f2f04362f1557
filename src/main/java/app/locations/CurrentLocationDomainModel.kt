/*
 * Location domain model for the device's current position, with an optional place id.
 */
package app.locations

data class CurrentLocationDomainModel(override val placeId: PlaceId?) : LocationDomainModel()
