/*
 * Supplies the function WatchShelfItemViewHolder hands to BaseViewHolder, which inflates one shelf
 * card's binding by delegating to its inflate method.
 */
package app.watch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WatchShelfItemBinding

internal object WatchShelfItemInflater :
    (LayoutInflater, ViewGroup, Boolean) -> WatchShelfItemBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): WatchShelfItemBinding {
        return WatchShelfItemBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
