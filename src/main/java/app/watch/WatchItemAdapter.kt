/*
 * Turns the watch screen's item classes into their view holders and binds the ad rows. The adapter
 * keeps only the click callback and passes it to the shelf holders. A video tap therefore goes
 * from a shelf holder straight to whoever built the adapter.
 */
package app.watch

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import app.ui.binding.WatchAdItemBinding
import privacy.AdRequests
import kotlin.reflect.KClass

/**
 * The watch screen's list: the live hero, shelf titles, shelves of videos and ads. A tapped video
 * reports its id through [onVodClicked].
 */
class WatchItemAdapter(private val onVodClicked: (String) -> Unit) :
    MultiTypeAdapter<WatchSectionItem>(ItemTypeRegistry()) {

    /**
     * Holders are chosen by the item's exact class. Any other class, a subclass included, throws
     * IllegalArgumentException when its row is created.
     */
    override fun createHolder(
        parent: ViewGroup,
        type: KClass<out WatchSectionItem>
    ): BaseViewHolder<out WatchSectionItem, *> = when (type) {
        WatchSectionItem.WatchHeroFeature::class -> WatchHeroViewHolder(parent)
        WatchSectionItem.CategoryTitle::class -> WatchShelfCategoryViewHolder(parent)
        WatchSectionItem.WatchShelf::class -> WatchShelfContainerViewHolder(parent, onVodClicked)
        WatchSectionItem.WatchAd::class -> WatchAdViewHolder(parent)
        else -> throw IllegalArgumentException("Invalid view type passed: $type")
    }

    /**
     * A banner between the shelves, requested with the item's unit, size and privacy string.
     */
    class WatchAdViewHolder(parent: ViewGroup) :
        BaseViewHolder<WatchSectionItem.WatchAd, WatchAdItemBinding>(parent, WatchAdItemBinding::inflate) {

        /**
         * The request is rebuilt from the bound item on every bind, so a recycled holder never
         * keeps the previous item's unit, size or privacy string.
         */
        override fun bind(item: WatchSectionItem.WatchAd) {
            with(binding.adView) {
                setAdType(AdRequests.buildAdRequest(context, item.adUnitId, item.adSize, item.privacyString))
            }
        }
    }
}
