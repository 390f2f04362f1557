/*
 * Holds one inflated timeline row binding so the adapter can reach its views.
 */
package app.weather.detail

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ForecastTimelineItemBinding

internal class ForecastViewHolder(val binding: ForecastTimelineItemBinding) : RecyclerView.ViewHolder(binding.root)
