/*
 * Binds a WatchShelf row by filling its inner RecyclerView with the shelf's cards, laid out
 * horizontally, and forwards video clicks to the caller's callback.
 */
package app.watch

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.recyclerview.BaseViewHolder
import app.ui.binding.WatchShelfContainerBinding

class WatchShelfContainerViewHolder(parent: ViewGroup, private val onVodClicked: (String) -> Unit) :
    BaseViewHolder<WatchSectionItem.WatchShelf, WatchShelfContainerBinding>(
        parent,
        WatchShelfContainerInflater
    ) {

    /**
     * A fresh adapter and layout manager are built on every bind, replacing whatever the previous
     * shelf set.
     */
    override fun bind(item: WatchSectionItem.WatchShelf) {
        val adapter = WatchShelfAdapter(onVodClicked)
        binding.watchShelfRecycler.adapter = adapter
        val layoutManager =
            LinearLayoutManager(binding.watchShelfRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        binding.watchShelfRecycler.layoutManager = layoutManager
        adapter.updateItems(item.shelfCardList)
    }
}
