/*
 * Binds one widget-configuration row, showing either the current-location entry or a saved
 * location's name and region, and marks the selected row. The selected position is kept in a
 * one-element array passed in, so other holders of that array see writes to it. A click calls back
 * with the item, stores this row's position, and asks the parent adapter to refresh the selection
 * marks if this row was not already marked.
 */
package weather.widget

import android.view.View
import android.view.ViewGroup
import app.locations.LocationFormatter.formatCityRegion
import app.recyclerview.BaseViewHolder
import app.ui.binding.WidgetConfigureItemBinding
import com.valroto.weather.R

class WidgetLocationAdapter(
    parent: ViewGroup,
    val onLocationSelected: (WidgetLocationItem) -> Unit,
    val parentAdapter: AdapterWithMeasureDim,
    private var selectedPosition: IntArray,
    private val currentLocationMode: Boolean,
) :
    BaseViewHolder<WidgetLocationItem, WidgetConfigureItemBinding>(
        parent,
        WidgetConfigureItemBinding::inflate,
    ) {
    override fun bind(item: WidgetLocationItem) {
        binding.root.setOnClickListener {
            onLocationSelected(item)
            selectedPosition[0] = adapterPosition
            if (binding.locationSelectedIcon.visibility != View.VISIBLE) {
                binding.locationSelectedIcon.visibility = View.VISIBLE
                parentAdapter.notifySelectionChanged()
            }
        }

        if (currentLocationMode) {
            binding.title.text = binding.title.resources.getString(R.string.current_location)
            binding.currentLocationIcon.visibility = View.VISIBLE
            binding.subtitle.visibility = View.GONE
        } else {
            // The cast fails for NoLocation, so outside current-location mode every item must be a
            // list item.
            item as WidgetLocationItem.WidgetLocationListItem
            binding.currentLocationIcon.visibility = View.GONE
            binding.subtitle.visibility = View.VISIBLE
            binding.title.text = item.name
            binding.subtitle.text = formatCityRegion(item.city, item.country, item.adminDistrictCode)
        }

        // Recomputed on every bind, so a recycled view does not keep a stale mark.
        binding.locationSelectedIcon.visibility = if (adapterPosition == selectedPosition[0]) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
