/*
 * Binds a WatchHeroFeature's headline and description into the hero row's text views.
 */
package app.watch

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.recyclerview.BaseViewHolder
import app.ui.binding.WatchHeroItemBinding

class WatchHeroViewHolder(parent: ViewGroup) :
    BaseViewHolder<WatchSectionItem.WatchHeroFeature, WatchHeroItemBinding>(parent, WatchHeroInflater) {

    override fun bind(item: WatchSectionItem.WatchHeroFeature) {
        binding.title.text = item.headline
        binding.description.text = item.description
        // A null description hides the view (GONE), so the row leaves no space for it.
        binding.description.isVisible = item.description != null
    }
}
