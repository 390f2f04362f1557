/*
 * Shows one saved location as a pill whose text is the item's display name, with an optional
 * leading location icon and a ripple background tinted from the item's color. A tap reports the
 * place id and whether the pill was selected to the callback.
 */
package app.home.items

import android.view.ViewGroup
import app.locations.PlaceId
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.ListItemSavedLocationPillBinding

class SavedLocationViewHolder(
    parent: ViewGroup,
    private val onSavedLocationClick: (PlaceId, Boolean) -> Unit
) : BaseViewHolder<LocationPillItem.SavedLocationItem, ListItemSavedLocationPillBinding>(
    parent,
    ListItemSavedLocationPillBinding::inflate
) {
    override fun bind(item: LocationPillItem.SavedLocationItem) {
        binding.root.apply {
            text = item.displayName
            // The start icon appears only when showCurrentLocationIcon is true; 0 leaves that side
            // without a drawable.
            setCompoundDrawablesWithIntrinsicBounds(
                /* start = */ if (item.showCurrentLocationIcon) R.drawable.ic_current_location_pill else 0,
                /* top = */ 0, /* end = */ 0,
                /* bottom = */0
            )
            isSelected = item.isSelected
            setOnClickListener {
                // When placeId is null, the tap does nothing; the flag sent is the selection state
                // captured at this bind.
                item.placeId?.let { onSavedLocationClick(it, item.isSelected) }
            }
        }
        binding.root.background = createRipplePill(
            context = binding.root.context, colorRes = item.basePillColorId, transparentUnselected = false
        )
    }
}
