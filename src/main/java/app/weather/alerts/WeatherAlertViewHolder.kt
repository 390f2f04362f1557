/*
 * Binds one alert row model to its inflated item layout, copying each string into the matching
 * text view.
 */
package app.weather.alerts

import android.view.View
import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.WeatherAlertItemBinding

class WeatherAlertViewHolder(parent: ViewGroup) :
    BaseViewHolder<WeatherAlertItemUiModel, WeatherAlertItemBinding>(parent, WeatherAlertItemBinding::inflate) {

    override fun bind(item: WeatherAlertItemUiModel) {
        binding.badgeTitle.text = item.badgeTitle
        binding.expiration.text = item.expiration
        binding.overview.run {
            // Visibility is set on every bind because holders are reused, so a recycled row does
            // not keep the previous item's state.
            visibility = if (item.overview != null) View.VISIBLE else View.GONE
            text = item.overview
        }
        binding.attribution.text = item.attribution
    }
}
