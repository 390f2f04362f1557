/*
 * Models the detail screen's content as a closed set of immutable state variants: current
 * conditions, a precipitation narrative, precipitation events, the forecast mode selector, the
 * forecast graph and the detailed readings. Most values arrive already formatted as strings, so
 * consumers display them without further conversion. Because the class is sealed, a `when` over a
 * DetailState can be exhaustive, and adding a variant makes every such `when` handle it. Data
 * classes give each variant value equality and copy.
 */
package app.weather.detail

import com.valroto.weather.android.network.json.PrecipitationEvent
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.detail.DetailMode
import app.persistence.TemperatureType
import resources.StringResources
import java.time.OffsetDateTime

sealed class DetailState {
    data class CurrentConditions(
        val locationName: String,
        val alertBadgeGone: Boolean,
        val alertBadgeText: String?,
        val alertBadgeArgs: AlertsArgs,
        val currentDayPhraseDescriptor: String,
        val currentDayPhrase: String,
        val currentShortPhrase: String,
        val currentTemperature: String,
        val currentDayLowTemp: String,
        val currentDayHighTemp: String
    ) : DetailState()

    data class PrecipitationTool(
        val narrative: String
    ) : DetailState()

    data class PrecipitationEventData(
        val precipitationEvents: List<PrecipitationEvent>
    ) : DetailState()

    data class ForecastModeSelector(
        val mode: DetailMode,
        val basePillColorId: Int
    ) : DetailState()

    data class ForecastGraph(
        val selectedIndex: Int,
        val primaryPoints: List<PrimaryGraphDataPoint>,
        val secondaryPoints: List<SecondaryGraphDataPoint>,
        val mode: DetailMode
    ) : DetailState()

    data class ForecastDetails(
        val weatherPhrase: String,
        val sunriseTime: OffsetDateTime?,
        val sunsetTime: OffsetDateTime?,
        val precipChance: String,
        val precipAccumulation: String,
        val precipAccumulationType: String,
        val feelsLikeTemp: String,
        val actualTemp: String,
        val pressure: String,
        val dewPoint: String,
        val humidity: String,
        val uvIndex: String,
        val cloudCover: String,
        val wind: String,
        val airQualityWord: String,
        val airQualityIndex: String,
        val aqiSource: String,
        val aqiDisclaimer: String,
        val temperatureType: TemperatureType,
        val stringResources: StringResources,
        val visibility: String,
        val iconCode: Int?,
        val isDay: Boolean
    ) : DetailState()
}
