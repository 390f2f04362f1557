/*
 * Converts locations between three shapes: the persisted SavedLocation types, the network Location
 * type and the domain LocationListItem and PlaceModel types. Saved places and network results both
 * map onto PlaceModel, and PlaceModel maps back to a persisted Place, so a search result can be
 * stored by going through PlaceModel.
 */
package app.locations

import com.valroto.weather.android.network.json.Location
import com.valroto.weather.android.persistence.CurrentLocation
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.persistence.SavedLocation

/**
 * The fields are renamed: adminDistrictName becomes displayName and regionName becomes dma.
 * toSavedLocation below applies the reverse renames.
 */
fun SavedLocation.toDomainLocationModel(): LocationListItem = when (this) {
    is CurrentLocation -> CurrentLocationId(PlaceId(id))
    is com.valroto.weather.android.persistence.Place -> {
        PlaceModel(
            id = PlaceId(id),
            displayName = adminDistrictName,
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble(),
            countryCode = countryCode,
            adminDistrictCode = adminDistrict,
            city = city,
            region = region,
            dma = regionName
        )
    }
}

fun Location.toDomainLocationModel(): PlaceModel {
    return PlaceModel(
        id = PlaceId(this.placeId),
        displayName = this.displayName,
        latitude = this.latitude,
        longitude = this.longitude,
        countryCode = this.countryCode,
        adminDistrictCode = adminDistrictCode,
        city = city,
        region = region,
        dma = dma
    )
}

fun PlaceModel.toSavedLocation(): Place {
    return Place(
        id = id.id,
        latitude = latitude.toFloat(),
        longitude = longitude.toFloat(),
        region = region,
        regionName = dma,
        adminDistrict = adminDistrictCode,
        adminDistrictName = displayName,
        countryCode = countryCode,
        city = city
    )
}

/**
 * A CurrentLocationId maps to a new CurrentLocation() built from its default arguments, and its
 * PlaceId is not passed in.
 */
fun LocationListItem.toSavedLocation(): SavedLocation = when (this) {
    is CurrentLocationId -> CurrentLocation()
    is PlaceModel -> toSavedLocation()
}
