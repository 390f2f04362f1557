package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import com.valroto.weather.android.databinding.ListItemLocationsRecentlyViewedBinding

class RecentlyViewedViewHolder(
    parent: ViewGroup,
    private val onRecentlyViewedClicked: ((HomeListItem.RecentlyViewedItem) -> Unit)
) :
    BaseViewHolder<HomeListItem.RecentlyViewedItem, ListItemLocationsRecentlyViewedBinding>(
        parent,
        ListItemLocationsRecentlyViewedBinding::inflate
    ) {
    override fun bind(item: HomeListItem.RecentlyViewedItem) {
        // Both the listener and the text are set on every bind so a recycled holder never shows or
        // reports a previous item.
        binding.root.setOnClickListener {
            onRecentlyViewedClicked(item)
        }
        binding.root.text = item.titleText
    }
}
