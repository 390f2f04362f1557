package app.watch

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.recyclerview.BaseViewHolder
import app.ui.binding.WatchHeroItemBinding

class WatchHeroViewHolder(parent: ViewGroup) :
    BaseViewHolder<WatchSectionItem.WatchHeroFeature, WatchHeroItemBinding>(parent, WatchHeroInflater) {

    override fun bind(item: WatchSectionItem.WatchHeroFeature) {
        binding.watchHeroTitle.text = item.headline
        binding.watchHeroDescription.text = item.description
        // The description view is hidden when the text is null, so an empty TextView never takes
        // up space.
        binding.watchHeroDescription.isVisible = item.description != null
    }
}
