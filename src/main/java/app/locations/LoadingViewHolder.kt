/*
 * Shows the loading layout for HomeListItem.EmptyStateItem entries; bind is empty, so the row
 * looks the same for every item.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.LoadingItemBinding

class LoadingViewHolder(parent: ViewGroup) :
    BaseViewHolder<HomeListItem.EmptyStateItem, LoadingItemBinding>(parent, LoadingItemBinding::inflate) {

    override fun bind(item: HomeListItem.EmptyStateItem) {
        // Do nothing
    }
}
