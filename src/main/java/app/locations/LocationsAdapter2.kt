/*
 * Adapts a list of LocationViewModel.SearchItem values for a multi-type list. updateItems converts
 * each SearchItem into a nested LocationListItem, and createHolder picks a view holder from the
 * item's Kotlin class. The constructor loads the first list, and each later updateItems call
 * replaces the whole list. StaticLocationViewHolder receives onItemClicked so that taps on a
 * result row reach the caller.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import com.valroto.weather.android.ui.location.LocationViewModel
import com.valroto.weather.android.ui.location.LocationViewModel.SearchItem
import kotlin.reflect.KClass

class LocationsAdapter2(
    list: List<LocationViewModel.SearchItem>,
    private val onItemClicked: (item: LocationListItem.StaticLocationAdapterItem) -> Unit
) : MultiTypeAdapter<LocationsAdapter2.LocationListItem>(ItemTypeRegistry()) {

    /**
     * Filling items here means that an empty input list already shows a NoLocationsItem row rather
     * than nothing.
     */
    init {
        updateItems(list)
    }

    /**
     * kClass selects the holder to create. Any class other than the three nested item types throws
     * IllegalArgumentException.
     */
    override fun createHolder(
        v: ViewGroup,
        kClass: KClass<out LocationListItem>
    ): BaseViewHolder<out LocationListItem, *> = when (kClass) {
        LocationListItem.NoLocationsItem::class ->
            NoLocationsViewHolder(v)

        LocationListItem.StaticLocationAdapterItem::class ->
            StaticLocationViewHolder(
                v,
                onItemClicked
            )

        LocationListItem.LoadingItem::class ->
            PlaceholderViewHolder(v)

        else -> throw IllegalArgumentException("Invalid view type passed")
    }

    sealed class LocationListItem {
        object LoadingItem : LocationListItem()
        object NoLocationsItem : LocationListItem()

        data class StaticLocationAdapterItem(
            val placeId: PlaceId,
            val name: String?,
            val subTitle: String?,
            val latitude: Float,
            val longitude: Float,
            val canSave: Boolean,
            val placeArgs: WeatherDetailArguments?,
            val isSavedLocation: Boolean
        ) : LocationListItem()

    }

    /**
     * JvmName gives this function its own JVM method name, because any other updateItems that
     * takes a List would erase to the same signature.
     */
    @JvmName("updateSearchItems")
    fun updateItems(list: List<LocationViewModel.SearchItem>) {
        // Example: an empty list yields [NoLocationsItem], while [Loading, result] yields
        // [LoadingItem, StaticLocationAdapterItem].
        val listOfUis = if (list.isEmpty()) {
            listOf(LocationListItem.NoLocationsItem)
        } else {
            list.map {
                when (it) {
                    SearchItem.Loading -> LocationListItem.LoadingItem
                    SearchItem.Empty -> LocationListItem.NoLocationsItem
                    is SearchItem.LocationSearchResult -> {
                        LocationListItem.StaticLocationAdapterItem(
                            placeId = it.id,
                            name = it.name,
                            subTitle = LocationFormatter.formatCityRegion(
                                it.city.orEmpty(),
                                it.country.orEmpty(),
                                it.adminDistrictCode.orEmpty()
                            ),
                            latitude = it.latitude,
                            longitude = it.longitude,
                            canSave = it.canSave,
                            placeArgs = it.detailArguments,
                            isSavedLocation = it.isSavedLocation
                        )
                    }
                }
            }
        }
        // Replaces the whole list and rebinds every row, without any per-item diffing.
        items = listOfUis
        notifyDataSetChanged()
    }

}
