/*
 * Binds a SectionHeader row by resolving its title, a string resource id, through the root view's
 * context into the title text view.
 */
package app.legend

import android.view.ViewGroup
import app.legend.LegendEntry.SectionHeader
import app.recyclerview.BaseViewHolder
import app.ui.binding.ListItemSettingsLegendSectionHeaderBinding

internal class SectionHeaderViewHolder(
    parent: ViewGroup
) : BaseViewHolder<SectionHeader, ListItemSettingsLegendSectionHeaderBinding>(
    parent,
    ListItemSettingsLegendSectionHeaderBinding::inflate
) {
    override fun bind(item: SectionHeader) {
        binding.title.text = binding.root.context.getString(item.title)
    }
}
