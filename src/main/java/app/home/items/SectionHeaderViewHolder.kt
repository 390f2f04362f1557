/*
 * Shows a home section header by writing the item's title into the root of the inflated header
 * binding.
 */
package app.home.items

import android.view.ViewGroup
import android.widget.TextView
import app.recyclerview.BaseViewHolder
import app.ui.binding.HomeItemSectionHeaderBinding

class SectionHeaderViewHolder(parent: ViewGroup) : BaseViewHolder<HomeAdapterItem.SectionHeader, HomeItemSectionHeaderBinding>(parent, HomeItemSectionHeaderBinding::inflate) {
    override fun bind(item: HomeAdapterItem.SectionHeader) {
        binding.root.text = item.title
    }
}
