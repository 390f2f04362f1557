/*
 * Shows a fixed warning about the saved-locations limit; the text is built once in init because
 * bind ignores its item.
 */
package app.locations

import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.MaxSavedLocationsWarningBinding

class MaxSavedLocationsWarningViewHolder(parent: ViewGroup) :
    BaseViewHolder<HomeListItem.ProgressItem, MaxSavedLocationsWarningBinding>(
        parent, MaxSavedLocationsWarningBinding::inflate
    ) {

    init {
        // The format string gets 10 as its argument, and flag 0 selects legacy HTML parsing.
        binding.root.text = HtmlCompat.fromHtml(
            itemView.context.getString(R.string.max_saved_locations_html_format, 10), 0
        )
    }

    override fun bind(item: HomeListItem.ProgressItem) = Unit
}
