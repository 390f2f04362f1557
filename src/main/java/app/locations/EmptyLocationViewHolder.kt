package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import com.valroto.weather.android.databinding.ListItemEmptyLocationListBinding

/**
 * Static row for the add-location entry; nothing in it depends on the item, so binding has nothing
 * to set.
 */
class EmptyLocationViewHolder(parent: ViewGroup) :
    BaseViewHolder<HomeListItem.AddLocationItem, ListItemEmptyLocationListBinding>(
        parent,
        ListItemEmptyLocationListBinding::inflate
    ) {

    override fun bind(item: HomeListItem.AddLocationItem) {
        // Do nothing
    }
}
