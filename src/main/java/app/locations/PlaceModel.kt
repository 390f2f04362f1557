/*
 * Holds a place's coordinates and address parts as a location list entry. The label comes straight
 * from the id, while describe() hands the display name, city, country code and district code to
 * LocationFormatter.
 */
package app.locations

/**
 * A saved or found place as the screens list it; its label is its place id.
 */
data class PlaceModel(
    override val id: PlaceId,
    val displayName: String,
    val latitude: Double,
    val longitude: Double,
    val countryCode: String,
    val adminDistrictCode: String,
    val city: String,
    val region: String,
    val dma: String,
) : LocationListItem() {
    override val label: String get() = id.id

    /** The place's name as the lists show it, e.g. "Austin, TX". */
    fun describe(): String = LocationFormatter.formatLocationName(displayName, city, countryCode, adminDistrictCode)
}
