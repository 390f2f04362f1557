/*
 * Supplies the row for HomeListItem.AddLocationItem entries by inflating EmptyLocationListBinding;
 * bind reads nothing from the item, so the row never changes.
 */
package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.EmptyLocationListBinding

class EmptyLocationViewHolder(parent: ViewGroup) :
    BaseViewHolder<HomeListItem.AddLocationItem, EmptyLocationListBinding>(
        parent,
        EmptyLocationListBinding::inflate
    ) {

    override fun bind(item: HomeListItem.AddLocationItem) {
        // Do nothing
    }
}
