/*
 * Renders the static empty-state row for the locations list; the layout needs no item data, so
 * bind does nothing.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.NoLocationsBinding

class NoLocationsViewHolder(parent: ViewGroup) :
    BaseViewHolder<LocationsAdapter2.LocationListItem.NoLocationsItem, NoLocationsBinding>(
        parent, NoLocationsBinding::inflate
    ) {

    override fun bind(item: LocationsAdapter2.LocationListItem.NoLocationsItem) = Unit
}
