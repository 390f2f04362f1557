package app.weather.detail

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import com.valroto.weather.android.databinding.DetailItemPrecipToolBinding

/**
 * Shows the precipitation narrative text from the item.
 */
class NarrativeViewHolder(parent: ViewGroup) :
    BaseViewHolder<DetailState.PrecipitationTool, DetailItemPrecipToolBinding>(
        parent,
        DetailItemPrecipToolBinding::inflate
    ) {
    override fun bind(item: DetailState.PrecipitationTool) {
        binding.narrative.text = item.narrative
    }

}
