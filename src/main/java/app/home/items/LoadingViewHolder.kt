/*
 * Shows the loading item layout for a spacer entry in a list; binding leaves the inflated view
 * unchanged.
 */
package app.home.items

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.LoadingItemBinding

class LoadingViewHolder(
    parent: ViewGroup
) : BaseViewHolder<HomeAdapterItem.Spacer, LoadingItemBinding>(parent, LoadingItemBinding::inflate) {

    override fun bind(item: HomeAdapterItem.Spacer) {
    }
}
