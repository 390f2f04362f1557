/*
 * Backs the widget's location picker list and builds the same holder type for the no-location
 * entry and for ordinary locations, differing only by a flag. Each holder gets the adapter itself
 * and the shared selected-position array. Replacing the list resets the selection to -1, meaning
 * no row is chosen.
 */
package weather.widget

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import kotlin.reflect.KClass

class LocationListAdapter(private val onLocationSelected: (WidgetLocationItem) -> Unit): MultiTypeAdapter<WidgetLocationItem>(ItemTypeRegistry()),
    AdapterWithMeasureDim {
    // Single-element array so every view holder shares the same selected position
    private var selectedPosition = IntArray(1)

    override fun createHolder(
        parent: ViewGroup,
        kClass: KClass<out WidgetLocationItem>
    ): BaseViewHolder<out WidgetLocationItem, *> {
        // Any other item subclass throws IllegalArgumentException.
        return when(kClass) {
            WidgetLocationItem.NoLocation::class ->
                WidgetLocationAdapter(parent, onLocationSelected, this, selectedPosition, true)
            WidgetLocationItem.WidgetLocationListItem::class ->
                WidgetLocationAdapter(parent, onLocationSelected, this, selectedPosition, false)

            else -> throw IllegalArgumentException("Invalid view type passed")
        }
    }

    fun setLocations(data: List<WidgetLocationItem>) {
        val result = mutableListOf<WidgetLocationItem>()

        // Both branches end with result holding a copy of data; an empty input gives an empty
        // list.
        if (data.isNotEmpty()) {
            result.addAll(data)
        } else {
            result.addAll(listOf())
        }
        this.updateItems(result)
        // The reset happens after updateItems, so rows bound for the new list may still see the
        // old index.
        selectedPosition[0] = -1
    }

    // Rebinds every row, so the one selected before loses its mark.
    override fun notifySelectionChanged() = notifyDataSetChanged()

}
