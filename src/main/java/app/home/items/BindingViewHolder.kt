/*
 * Bare RecyclerView holder that exposes a weather-team row binding to its callers.
 */
package app.home.items

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AmericasWeatherTeamBinding

class BindingViewHolder(val binding: AmericasWeatherTeamBinding) : RecyclerView.ViewHolder(binding.root)
