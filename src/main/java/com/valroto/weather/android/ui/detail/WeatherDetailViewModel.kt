/*
 * Holds the detail screen's state: the place from the saved state handle, a forecast that
 * loadForecast fills with the fifteen-day aggregate forecast, and the selected mode. The forecasts
 * flow combines these with the temperature setting and rebuilds the sections through buildSections
 * whenever any of them changes, so switching mode or unit makes no new request. Construction
 * records the place as recently viewed and starts the first load. addLocation saves the place
 * through the location manager.
 */
package com.valroto.weather.android.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locations.LocationManager2
import app.locations.PlaceId
import app.locations.PlaceRepository
import app.network.ApiResult
import app.persistence.TemperatureType
import app.persistence.TemperatureTypePersistence
import app.repository.WeatherIcon
import app.repository.WeatherRepository
import app.weather.detail.AddLocationButtonUiModel
import app.weather.detail.WeatherDetailSectionsWithThemeUiModel
import app.weather.detail.buildCurrentUiModel
import app.weather.detail.buildDailyItems
import app.weather.detail.buildHourlyItems
import app.weather.detail.buildWeatherIcon
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.persistence.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import resources.StringResources

/**
 * The forecast for the place of the screen's `detailArgs`: it is fetched once, shown hourly or
 * daily, and the place is kept among the recently viewed ones.
 */
class WeatherDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val weatherRepository: WeatherRepository,
    private val locationManager: LocationManager2,
    private val stringRes: StringResources,
    temperatureTypePersistence: TemperatureTypePersistence,
    private val recentlyViewedPersistence: PlaceRepository,
    private val applicationScope: CoroutineScope,
) : ViewModel() {

    /**
     * One entry of the forecast timeline: two lines of time label, each with its spoken form.
     */
    data class ForecastItem(
        val temperature: String,
        val iconCode: Int?,
        val timeLabelLine1: String,
        val timeLabelLine1Description: String,
        val timeLabelLine2: String,
        val timeLabelLine2Description: String,
    )

    /**
     * Null when the screen was opened without "detailArgs". Loading, saving and recording then do
     * nothing, and the title lines are empty.
     */
    val place: Place? = savedStateHandle.get<WeatherDetailArguments>("detailArgs")?.place

    /**
     * The place's city and the region it lies in, the screen's two title lines.
     */
    val locationState: StateFlow<Pair<String, String>> = MutableStateFlow(
        (place?.city ?: "") to listOfNotNull(place?.adminDistrictName, place?.regionName)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    )

    /**
     * Empty until a request returns and again during each reload; only loadForecast writes it.
     */
    private val forecast = MutableStateFlow<ApiResult<CurrentWeatherForecast>>(ApiResult.Empty)

    /**
     * Hourly by default. The mode is not kept in saved state, so a view model created anew starts
     * hourly.
     */
    private val _mode = MutableStateFlow(DetailMode.HOURLY)
    val mode: StateFlow<DetailMode> = _mode

    /**
     * The screen's sections, rebuilt when the mode or the temperature setting changes.
     */
    val forecasts: Flow<ApiResult<WeatherDetailSectionsWithThemeUiModel>> =
        combine(forecast, _mode, temperatureTypePersistence.temperatureTypeFlow) { result, mode, temperatureType ->
            result.transform { loaded -> buildSections(loaded.value, mode, temperatureType) }
        }

    init {
        // Runs once per view model rather than per view, so rebuilding the screen does not record
        // the visit again.
        place?.let { place ->
            // Kept past this screen, so leaving it at once still records the view.
            applicationScope.launch { recentlyViewedPersistence.save(place) }
        }
        // The request starts at construction, before any view collects forecasts.
        loadForecast()
    }

    fun loadForecast() {
        val place = place ?: return
        viewModelScope.launch {
            // Reset first so that a retry shows the loading state until the new result replaces
            // it.
            forecast.value = ApiResult.Empty
            forecast.value = weatherRepository.getAggregateWeather(
                place.latitude,
                place.longitude,
                FoxWeatherService.ForecastRange.FIFTEEN
            )
        }
    }

    /**
     * Only the mode changes; combine rebuilds the sections from the forecast already held.
     */
    fun selectForecastMode(mode: DetailMode) {
        _mode.value = mode
    }

    /**
     * The label is resolved once, when the view model is created.
     */
    val addLocationButton = AddLocationButtonUiModel(stringRes.getString(R.string.add_to_my_locations))

    /** Saves the place among the saved locations. */
    suspend fun addLocation() {
        // The place's own id becomes its PlaceId; without a place, nothing is saved.
        place?.let { locationManager.addSavedLocation(PlaceId(it.id), it) }
    }

    /**
     * Maps one loaded forecast to the screen's sections without making any request; combine calls
     * it again for each new mode or temperature setting.
     */
    private fun buildSections(
        forecast: CurrentWeatherForecast,
        mode: DetailMode,
        temperatureType: TemperatureType,
    ): WeatherDetailSectionsWithThemeUiModel {
        // The current conditions' icon code picks one appearance, which supplies both the
        // illustration and the background colour; isDay then chooses between colours.
        val appearance = WeatherIcon.fromCode(forecast.current?.iconCode).appearance
        // The coordinates come from the place when there is one; otherwise the forecast's own
        // location is converted to Float.
        return WeatherDetailSectionsWithThemeUiModel(
            currentConditions = buildCurrentUiModel(
                place?.latitude ?: forecast.location.latitude.toFloat(),
                place?.longitude ?: forecast.location.longitude.toFloat(),
                forecast,
                stringRes,
                temperatureType,
            ),
            modeSelector = buildWeatherIcon(mode, forecast),
            timeline = when (mode) {
                // Only the timeline and the mode selector depend on the mode; the current
                // conditions are the same in both.
                DetailMode.HOURLY -> buildHourlyItems(forecast, temperatureType)
                DetailMode.DAILY -> buildDailyItems(forecast, temperatureType)
            },
            backgroundColorResource = appearance.colorRes(forecast.current?.isDay),
            illustrationResource = appearance.iconRes,
        )
    }
}
