/*
 * A view holder that shows a category title item's text in its label.
 */
package app.watch

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.WatchShelfCategoryBinding

class WatchShelfCategoryViewHolder(parent: ViewGroup) :
    BaseViewHolder<WatchSectionItem.CategoryTitle, WatchShelfCategoryBinding>(
        parent,
        WatchShelfCategoryBinding::inflate
    ) {

    override fun bind(item: WatchSectionItem.CategoryTitle) {
        binding.label.text = item.category
    }
}
