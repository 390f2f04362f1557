/*
 * Turns HomeListItem entries into rows. createHolder maps each item class to a view holder, and
 * each holder gets from the constructor only the callbacks its row uses. The ItemTouchHelper is
 * shared with the saved-location holders so their drag handles can start a drag. moveItem keeps
 * items in step with the rows that move on screen.
 */
package app.locations

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import java.util.Collections
import kotlin.reflect.KClass

class LocationsAdapter(
    val touchHelper: ItemTouchHelper,
    val onRemoveClicked: (HomeListItem.StaticLocation) -> Unit,
    val onRenameClicked: (String, String) -> Boolean,
    val onRecentlyViewedClicked: (HomeListItem.RecentlyViewed) -> Unit,
    val onEditToggleClicked: () -> Unit,
    val onSavedLocationClicked: (PlaceId) -> Unit
) : MultiTypeAdapter<HomeListItem>(ItemTypeRegistry()) {
    override fun createHolder(
        v: ViewGroup, kClass: KClass<out HomeListItem>
    ): BaseViewHolder<out HomeListItem, *> {
        // Current and StaticLocation rows both show saved locations, but only StaticLocation
        // holders get the remove, rename and drag callbacks; any class not listed here throws
        // IllegalArgumentException.
        return when (kClass) {
            HomeListItem.Current::class -> SavedLocationViewHolder(v,touchHelper,onSavedLocationClicked)
            HomeListItem.StaticLocation::class -> SavedLocationViewHolder2(v,touchHelper,onRemoveClicked,onRenameClicked,onSavedLocationClicked)
            HomeListItem.EmptyStateItem::class -> LoadingViewHolder(v)
            HomeListItem.AddLocationItem::class -> EmptyLocationViewHolder(v)
            HomeListItem.RetryItem::class -> NoSavedLocationsViewHolder(v)
            HomeListItem.ProgressItem::class -> MaxSavedLocationsWarningViewHolder(v)
            HomeListItem.SectionHeader::class -> SectionHeaderViewHolder(v,onEditToggleClicked )
            HomeListItem.RecentlyViewed::class -> RecentlyViewedViewHolder(v, onRecentlyViewedClicked)
            else -> throw IllegalArgumentException("Invalid view type passed")
        }

    }

    /**
     * Exchanges the entries at from and to in items, then tells RecyclerView the row moved, so the
     * on-screen order follows the data.
     */
    fun moveItem(from: Int, to: Int) {
        Collections.swap(items,from,to)
        notifyItemMoved(from,to)
    }
}
