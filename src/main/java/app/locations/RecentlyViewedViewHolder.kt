/*
 * Shows a recently viewed entry as the root view's text. Each bind replaces the click listener, so
 * a recycled holder reports the item it currently shows.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.RecentlyViewedItemBinding

class RecentlyViewedViewHolder(
    parent: ViewGroup,
    private val onRecentlyViewedClicked: ((HomeListItem.RecentlyViewed) -> Unit)
) :
    BaseViewHolder<HomeListItem.RecentlyViewed, RecentlyViewedItemBinding>(
        parent,
        RecentlyViewedItemBinding::inflate
    ) {
    override fun bind(item: HomeListItem.RecentlyViewed) {
        binding.root.setOnClickListener {
            onRecentlyViewedClicked(item)
        }
        binding.root.text = item.titleText
    }
}
