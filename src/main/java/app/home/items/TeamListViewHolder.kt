/*
 * Shows a horizontal list of team entries inside one row, forwarding each entry's click string to
 * the constructor callback.
 */
package app.home.items

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.recyclerview.BaseViewHolder
import app.ui.binding.WeatherTeamBinding
import com.valroto.weather.android.ui.home.AmericasNewsTeamAdapter

class TeamListViewHolder(
    parent: ViewGroup,
    private val onClickListener: (String) -> Unit
) : BaseViewHolder<HomeAdapterItem.WeatherTeam, WeatherTeamBinding>(
    parent,
    WeatherTeamBinding::inflate
) {
    override fun bind(item: HomeAdapterItem.WeatherTeam) {
        // Each bind builds a new horizontal layout manager and a new adapter, then submits the
        // item's list to that adapter.
        binding.weatherTeamRecycler.apply {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = AmericasNewsTeamAdapter(onClickListener).apply {
                submitList(item.items)
            }
        }
    }
}
