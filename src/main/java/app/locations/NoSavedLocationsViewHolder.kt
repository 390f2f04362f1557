/*
 * Shows the empty-state message for saved locations, parsing an HTML string resource into styled
 * text.
 */
package app.locations

import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.NoSavedLocationsBinding

class NoSavedLocationsViewHolder(parent: ViewGroup) :
    BaseViewHolder<HomeListItem.RetryItem, NoSavedLocationsBinding>(
        parent, NoSavedLocationsBinding::inflate
    ) {

    /**
     * The text is rebuilt on every bind, although it does not depend on the item.
     */
    override fun bind(item: HomeListItem.RetryItem) {
        binding.root.text = HtmlCompat.fromHtml(
            itemView.context.getString(R.string.no_saved_locations_html), 0
        )
    }
}
