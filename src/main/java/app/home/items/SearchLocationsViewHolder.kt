/*
 * Shows the search-locations pill, tinted from the item's color, and reports taps to the
 * constructor callback.
 */
package app.home.items

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.ListItemSearchLocationsPillBinding

class SearchLocationsViewHolder(
    parent: ViewGroup,
    private val onSearchLocationsClick: (Boolean) -> Unit
) : BaseViewHolder<LocationPillItem.SearchLocationsItem, ListItemSearchLocationsPillBinding>(
    parent,
    ListItemSearchLocationsPillBinding::inflate
) {
    /**
     * The click listener uses no item data, so it is set once when the holder is created, and it
     * always passes true.
     */
    init {
        binding.root.setOnClickListener {
            onSearchLocationsClick(true)
        }
    }

    override fun bind(item: LocationPillItem.SearchLocationsItem) {
        binding.root.background = createRipplePill(
            context = binding.root.context, colorRes = item.basePillColorId, transparentUnselected = false
        )
    }
}
