/*
 * Sealed, so a when over its subtypes can be exhaustive.
 */
package app.locations

/**
 * A place or the current location as the location code hands it on; the id may be unknown.
 */
sealed class LocationDomainModel {
    abstract val placeId: PlaceId?
}
