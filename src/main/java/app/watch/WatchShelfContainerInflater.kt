/*
 * Supplies the function WatchShelfContainerViewHolder hands to BaseViewHolder, inflating the shelf
 * container's binding through its inflate method with the given parent and attach flag.
 */
package app.watch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WatchShelfContainerBinding

internal object WatchShelfContainerInflater :
    (LayoutInflater, ViewGroup, Boolean) -> WatchShelfContainerBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): WatchShelfContainerBinding {
        return WatchShelfContainerBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
