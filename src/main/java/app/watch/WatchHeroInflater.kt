/*
 * Supplies the function WatchHeroViewHolder hands to BaseViewHolder, which inflates the hero row's
 * binding by delegating straight to its inflate method.
 */
package app.watch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WatchHeroItemBinding

internal object WatchHeroInflater : (LayoutInflater, ViewGroup, Boolean) -> WatchHeroItemBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): WatchHeroItemBinding =
        WatchHeroItemBinding.inflate(layoutInflater, parent, attachToParent)
}
