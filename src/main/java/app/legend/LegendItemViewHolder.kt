/*
 * Binds a LegendItem row from its WeatherIcon. The title text comes from the icon details' string
 * resource and the icon view's background from backgroundRes. Its image comes from the details'
 * drawable resource, loaded with no theme.
 */
package app.legend

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.legend.LegendEntry.LegendItem
import app.recyclerview.BaseViewHolder
import app.ui.binding.ListItemSettingsLegendItemBinding

internal class LegendItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder<LegendItem, ListItemSettingsLegendItemBinding>(
    parent,
    ListItemSettingsLegendItemBinding::inflate
) {
    override fun bind(item: LegendItem) {
        binding.apply {
            title.text = root.context.getString(item.weatherCondition.details.titleRes)
            icon.setBackgroundResource(item.weatherCondition.backgroundRes)
            icon.setImageDrawable(ResourcesCompat.getDrawable(root.resources, item.weatherCondition.details.iconRes, null))
        }
    }
}
