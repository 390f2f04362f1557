/*
 * Adapter for a shelf's cards; every holder it creates is a WatchShelfItemViewHolder sharing the
 * one video-id click callback.
 */
package app.watch

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import kotlin.reflect.KClass

class WatchShelfAdapter(private val onVodClicked: (String) -> Unit) :
    MultiTypeAdapter<WatchShelfItem>(ItemTypeRegistry()) {

    override fun createHolder(
        parent: ViewGroup,
        kClass: KClass<out WatchShelfItem>
    ): BaseViewHolder<out WatchShelfItem, *> {
        // Only WatchShelfItem is a valid type here; any other class throws
        // IllegalArgumentException.
        if (kClass != WatchShelfItem::class) {
            throw IllegalArgumentException("Invalid view type passed")
        }
        return WatchShelfItemViewHolder(parent, onVodClicked)
    }
}
