/*
 * Binds a section header row. The title is always set, and the action button is shown only when
 * actionText is non-null, with its clicks forwarded to onEditToggleClicked.
 */
package app.locations

import android.view.View
import android.view.ViewGroup
import app.locations.HomeListItem.SectionHeader
import app.recyclerview.BaseViewHolder
import app.ui.binding.LocationsSectionHeaderBinding

class SectionHeaderViewHolder(
    parent: ViewGroup,
    private val onEditToggleClicked: () -> Unit
) : BaseViewHolder<SectionHeader, LocationsSectionHeaderBinding>(
    parent,
    LocationsSectionHeaderBinding::inflate
) {

    override fun bind(item: SectionHeader) {
        binding.headerText.text = item.titleText

        if (item.actionText != null) {
            binding.headerAction.apply {
                text = item.actionText
                contentDescription = item.actionContentDescription
                visibility = View.VISIBLE
                setOnClickListener { onEditToggleClicked() }
            }
        } else {
            // Holders are reused, so a header without an action must hide the button and clear any
            // listener left over from an earlier bind.
            binding.headerAction.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }
}
