/*
 * Defines the closed set of row types a home location list can hold: saved places, the
 * current-location entry, recently viewed places, section headers and four stateless rows. Because
 * the class is sealed, a when over a row can be exhaustive without an else branch.
 */
package app.locations

import com.valroto.weather.android.ui.detail.WeatherDetailArguments

sealed class HomeListItem {
    data class StaticLocation(
        val placeId: PlaceId,
        val name: String?,
        val latitude: Float,
        val longitude: Float,
        val country: String?,
        val city: String?,
        val adminDistrictCode: String?,
        val isEditing: Boolean
    ) : HomeListItem()

    data class Current(
        val isEditing: Boolean,
        val placeId: PlaceId
    ) : HomeListItem()

    data class RecentlyViewed(
        val titleText: String,
        val args: WeatherDetailArguments
    ) : HomeListItem()

    data class SectionHeader(
        val titleText: String,
        val actionText: String? = null,
        val actionContentDescription: String? = null
    ) : HomeListItem()

    /**
     * These rows carry no data, so each is a single shared object instance.
     */
    object ProgressItem : HomeListItem()
    object RetryItem : HomeListItem()
    object AddLocationItem : HomeListItem()

    object EmptyStateItem : HomeListItem()
}
