package app.home.items

import android.view.ViewGroup
import app.locations.PlaceId
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import kotlin.reflect.KClass

/**
 * Adapter for displaying location pills.
 * This adapter is a generic multi-type adapter that can handle different types of location pills.
 * It is a subclass of the [MultiTypeAdapter] class.
 *
 * @property onSearchLocationsClick A callback function that is invoked when the search locations button is clicked.
 * @property onSavedLocationClick A callback function that is invoked when a saved location is clicked.
 */
class LocationPillsAdapter(
    private val onSearchLocationsClick: (Boolean) -> Unit,
    private val onSavedLocationClick: (PlaceId, Boolean) -> Unit
) : MultiTypeAdapter<LocationPillItem>(ItemTypeRegistry()) {
    /**
     * Both the add-location and search pills send their clicks to onSearchLocationsClick. Any item
     * class outside these three fails here, when its holder is created.
     */
    override fun createHolder(parent: ViewGroup, viewTypeClass: KClass<out LocationPillItem>): BaseViewHolder<out LocationPillItem, *> {
        return when (viewTypeClass) {
            LocationPillItem.SearchLocationsItem::class -> SearchLocationsViewHolder(parent, onSearchLocationsClick)
            LocationPillItem.SavedLocationItem::class -> SavedLocationViewHolder(parent, onSavedLocationClick)
            LocationPillItem.AddLocationItem::class -> AddLocationPillViewHolder(parent, onSearchLocationsClick)
            else -> throw IllegalArgumentException("Invalid view type passed: $viewTypeClass")
        }
    }
}
