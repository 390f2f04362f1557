/*
 * Domain model of a resolved place: nullable descriptive fields plus coordinates, usable as a
 * forecast location.
 */
package app.locations

data class PlaceDomainModel(
    override val placeId: PlaceId?,
    val name: String?,
    override val latitude: Double,
    override val longitude: Double,
    val city: String?,
    val country: String?,
    val adminDistrictCode: String?,
    val address: String?,
    val type: String?
) : LocationDomainModel(), ForecastLocation
