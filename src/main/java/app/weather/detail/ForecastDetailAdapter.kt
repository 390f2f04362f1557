/*
 * Shows a list of forecast items as a RecyclerView timeline. setItems replaces the whole list.
 * onCreateViewHolder inflates one timeline row binding per holder. onBindViewHolder copies an
 * item's temperature, icon and two time labels, each with its own spoken description, into that
 * row. The list starts empty, so no rows appear until setItems is called.
 */
package app.weather.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.repository.WeatherIcon
import app.ui.binding.ForecastTimelineItemBinding
import com.valroto.weather.android.ui.detail.WeatherDetailViewModel.ForecastItem

internal class ForecastDetailAdapter() : RecyclerView.Adapter<ForecastViewHolder>() {
    private var items: List<ForecastItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastViewHolder {
        val binding = ForecastTimelineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForecastViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            temperature.text = item.temperature
            // The icon code maps through WeatherIcon to both the image and the string resource
            // used as its content description.
            val weatherIcon = WeatherIcon.fromCode(item.iconCode)
            icon.setImageResource(weatherIcon.appearance.iconRes)
            icon.contentDescription = holder.itemView.context.getString(weatherIcon.appearance.descriptionRes)
            timeLabelLine1.text = item.timeLabelLine1
            timeLabelLine1.contentDescription = item.timeLabelLine1Description
            timeLabelLine2.text = item.timeLabelLine2
            timeLabelLine2.contentDescription = item.timeLabelLine2Description
        }
    }

    override fun getItemCount() = items.size

    fun setItems(entries: List<ForecastItem>) {
        this.items = entries
        // No diff is computed, so every visible row is rebound after a replacement.
        notifyDataSetChanged()
    }
}
