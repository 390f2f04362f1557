/*
 * Shows an EmptyHeader legend row; the entry carries no data, so bind does nothing and the
 * inflated layout is shown as is.
 */
package app.legend

import android.view.ViewGroup
import app.legend.LegendEntry.EmptyHeader
import app.recyclerview.BaseViewHolder
import app.ui.binding.ListItemSettingsLegendEmptyHeaderBinding

internal class EmptyHeaderViewHolder(
    parent: ViewGroup
) : BaseViewHolder<EmptyHeader, ListItemSettingsLegendEmptyHeaderBinding>(
    parent,
    ListItemSettingsLegendEmptyHeaderBinding::inflate
) {
    override fun bind(item: EmptyHeader) = Unit
}
