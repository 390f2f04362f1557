/*
 * Bundles current conditions, the forecast mode selector and the timeline with a background color
 * resource and an illustration drawable resource.
 */
package app.weather.detail

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.valroto.weather.android.ui.detail.WeatherDetailViewModel.ForecastItem

data class WeatherDetailSectionsWithThemeUiModel(
    val currentConditions: DetailState.CurrentConditions,
    val modeSelector: DetailState.ForecastModeSelector,
    val timeline: List<ForecastItem>,
    @ColorRes val backgroundColorResource: Int,
    @DrawableRes val illustrationResource: Int
)
