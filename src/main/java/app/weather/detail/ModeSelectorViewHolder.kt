/*
 * Shows a two-pill switch between hourly and daily forecast modes in a recycler list. A tap only
 * reports the chosen DetailMode through onModeSelected; the highlighted pill changes when bind
 * later receives an item with a different mode. Bind rebuilds the pill backgrounds only when the
 * colour id changes, then sets isSelected on both pills so exactly one is marked.
 */
package app.weather.detail

import android.view.ViewGroup
import app.home.items.createRipplePill
import app.home.items.createTintedPill
import app.recyclerview.BaseViewHolder
import app.ui.binding.ModeSelectorBinding
import com.valroto.weather.android.ui.detail.DetailMode

class ModeSelectorViewHolder(parent: ViewGroup, private val onModeSelected: (DetailMode) -> Unit) :
    BaseViewHolder<DetailState.ForecastModeSelector, ModeSelectorBinding>(parent, ModeSelectorBinding::inflate) {

    /**
     * Colour id used for the last background build; it stays null until the first bind.
     */
    private var lastModeValue: Int? = null
    private val modeViews = listOf(binding.hourly, binding.daily)

    init {
        binding.hourly.setOnClickListener { onModeSelected(DetailMode.HOURLY) }
        binding.daily.setOnClickListener { onModeSelected(DetailMode.DAILY) }
    }

    override fun bind(item: DetailState.ForecastModeSelector) {
        val mode = item.mode
        val selected = when (mode) {
            DetailMode.HOURLY -> binding.hourly
            DetailMode.DAILY -> binding.daily
        }
        if (lastModeValue == null || item.basePillColorId != lastModeValue) {
            lastModeValue = item.basePillColorId
            binding.root.background = createTintedPill(binding.root.context, item.basePillColorId)
            modeViews.forEach {
                it.background = createRipplePill(it.context, item.basePillColorId, transparentUnselected = true)
            }
        }
        modeViews.forEach {
            val isSelected = it == selected
            if (it.isSelected != isSelected) {
                it.isSelected = isSelected
            }
        }
    }
}
