/*
 * Wraps a place id as a list entry whose label is the raw id string.
 */
package app.locations

/**
 * The "current location" entry of the saved list; where it is comes from the device.
 */
data class CurrentLocationId(override val id: PlaceId) : LocationListItem() {
    override val label: String get() = id.id
}
