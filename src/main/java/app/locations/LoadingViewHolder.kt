package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import com.valroto.weather.android.databinding.ListItemLoadingBinding

/**
 * Loading row whose content never changes, so bind is empty.
 */
class LoadingViewHolder(parent: ViewGroup) :
    BaseViewHolder<HomeListItem.EmptyStateItem, ListItemLoadingBinding>(parent, ListItemLoadingBinding::inflate) {

    override fun bind(item: HomeListItem.EmptyStateItem) {
        // Do nothing
    }
}
