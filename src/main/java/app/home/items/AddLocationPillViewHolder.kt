/*
 * Holds the pill that starts adding a location. The click is wired once at creation and always
 * passes false. Bind only redraws the ripple background from the item's color id.
 */
package app.home.items

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.AddLocationPillBinding

class AddLocationPillViewHolder(
    parent: ViewGroup,
    private val onAddLocationClick: (Boolean) -> Unit
) : BaseViewHolder<LocationPillItem.AddLocationItem, AddLocationPillBinding>(
    parent,
    AddLocationPillBinding::inflate
) {

    init {
        binding.root.setOnClickListener { onAddLocationClick(false) }
    }

    override fun bind(item: LocationPillItem.AddLocationItem) {
        binding.root.apply {
            background = createRipplePill(context, item.basePillColorId, false)
        }
    }

}
