/*
 * Binds a precipitation tool list item by putting its narrative text into the layout's single text
 * view.
 */
package app.weather.detail

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.PrecipToolBinding

class NarrativeViewHolder(parent: ViewGroup) :
    BaseViewHolder<DetailState.PrecipitationTool, PrecipToolBinding>(
        parent,
        PrecipToolBinding::inflate
    ) {
    override fun bind(item: DetailState.PrecipitationTool) {
        binding.textView.text = item.narrative
    }

}
