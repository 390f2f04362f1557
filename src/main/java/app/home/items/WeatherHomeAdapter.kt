/*
 * Adapter for the home list. Each WeatherState subclass gets one reserved view type and a
 * WeatherItemViewHolder. All other items are left to the MultiTypeAdapter base, and createHolder
 * here maps each remaining item class to its holder. Updates replace the list wholesale.
 */
package app.home.items

import android.view.ViewGroup
import app.article.ui.ArticleItemViewHolder
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import kotlin.reflect.KClass

class WeatherHomeAdapter(
    private val weatherCallbacks: WeatherItemViewHolder.Callbacks,
    private val weatherTeamOnClick: (teamId: String) -> Unit,
    private val onArticleClick: (id: String, url: String, callout: String?) -> Unit
) : MultiTypeAdapter<HomeAdapterItem>(ItemTypeRegistry()) {

    /**
     * The unchecked cast lets both branches return the single holder type the base adapter
     * expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<HomeAdapterItem, *> {
        return when (viewType) {
            WEATHER_TYPE -> WeatherItemViewHolder(parent, weatherCallbacks)
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<HomeAdapterItem, *>
    }



    /**
     * Checked with `is`, so all four weather states share WEATHER_TYPE and the same holder kind.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HomeAdapterItem.WeatherState -> WEATHER_TYPE
        else -> super.getItemViewType(position)
    }

    override fun createHolder(
        parent: ViewGroup,
        itemClassType: KClass<out HomeAdapterItem>
    ): BaseViewHolder<out HomeAdapterItem, *> {
        lateinit var viewHolder: BaseViewHolder<*, *>

        // Matches exact classes. Any class not listed, WeatherState included, reaches the else
        // branch and throws.
        when (itemClassType) {
            HomeAdapterItem.SectionHeader::class -> viewHolder = SectionHeaderViewHolder(parent)
            HomeAdapterItem.ArticleItem::class -> {
                viewHolder = ItemDelegateAdapter(ArticleItemViewHolder(parent, onArticleClick))
            }
            // Spacer rows are drawn with the loading holder.
            HomeAdapterItem.Spacer::class -> viewHolder = LoadingViewHolder(parent)
            HomeAdapterItem.WeatherTeam::class -> viewHolder = TeamListViewHolder(parent, weatherTeamOnClick)
            HomeAdapterItem.Ad::class -> viewHolder = AdViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type passed")
        }

        return viewHolder
    }


    override fun updateItems(entries: List<HomeAdapterItem>) {
        // Replaces the list and redraws every row without diffing, so each update rebinds all
        // visible holders, ads included.
        items = entries
        notifyDataSetChanged()
    }


    private companion object {
        /**
         * The one view type reserved for every weather state.
         */
        const val WEATHER_TYPE = -1
    }
}
