/*
 * Reuses the loading layout as a row for any LocationsAdapter2.LocationListItem; bind reads
 * nothing, so the row looks the same for every item.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.LoadingItemBinding

class PlaceholderViewHolder(parent: ViewGroup) :
    BaseViewHolder<LocationsAdapter2.LocationListItem, LoadingItemBinding>(parent, LoadingItemBinding::inflate) {

    override fun bind(item: LocationsAdapter2.LocationListItem) {
        // Do nothing
    }
}
