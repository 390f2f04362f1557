/*
 * Shows a LocationsAdapter2 static location as a row, with title and subtitle taken from the item.
 * Each bind replaces the click listener, so a tap passes the item currently shown to
 * onItemClicked.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.StaticLocationItemBinding

class StaticLocationViewHolder(parent: ViewGroup,
                               private val onItemClicked: (LocationsAdapter2.LocationListItem.StaticLocationAdapterItem) -> Unit) :
    BaseViewHolder<LocationsAdapter2.LocationListItem.StaticLocationAdapterItem, StaticLocationItemBinding>(
        parent,
        StaticLocationItemBinding::inflate
    ) {
    override fun bind(item: LocationsAdapter2.LocationListItem.StaticLocationAdapterItem) {
        binding.title.text = item.name
        binding.subtitle.text = item.subTitle
        binding.root.setOnClickListener { onItemClicked(item) }
    }
}
