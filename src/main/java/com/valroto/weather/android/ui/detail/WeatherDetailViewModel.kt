package com.valroto.weather.android.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locations.LocationManager2
import app.locations.PlaceId
import app.locations.PlaceRepository
import app.network.ApiResult
import app.persistence.TemperatureTypePersistence
import app.repository.WeatherRepository
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.persistence.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resources.StringResources

/**
 * The forecast for the place of the screen's `detailArgs`: it is fetched once, and the place is
 * kept among the recently viewed ones.
 */
class WeatherDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val weatherRepository: WeatherRepository,
    private val locationManager: LocationManager2,
    private val stringRes: StringResources,
    private val temperatureTypePersistence: TemperatureTypePersistence,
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

    val place: Place? = savedStateHandle.get<WeatherDetailArguments>("detailArgs")?.place

    private val _forecast = MutableStateFlow<ApiResult<CurrentWeatherForecast>>(ApiResult.Empty)
    val forecast: StateFlow<ApiResult<CurrentWeatherForecast>> = _forecast

    /**
     * The shown mode and the selected entry; switching the mode starts again at the first entry.
     */
    private val _modeAndIndex = MutableStateFlow(DetailMode.HOURLY to 0)
    val modeAndIndex: StateFlow<Pair<DetailMode, Int>> = _modeAndIndex

    init {
        place?.let { place ->
            // Kept past this screen, so leaving it at once still records the view.
            applicationScope.launch { recentlyViewedPersistence.save(place) }
        }
        loadForecast()
    }

    fun loadForecast() {
        val place = place ?: return
        viewModelScope.launch {
            _forecast.value = ApiResult.Empty
            _forecast.value = weatherRepository.getAggregateWeather(
                place.latitude,
                place.longitude,
                FoxWeatherService.ForecastRange.FIFTEEN
            )
        }
    }

    fun selectForecastMode(mode: DetailMode) {
        if (mode != _modeAndIndex.value.first) {
            _modeAndIndex.value = mode to 0
        }
    }

    fun selectPosition(index: Int) {
        _modeAndIndex.value = _modeAndIndex.value.first to index
    }

    /**
     * Adds the previewed place to the saved locations.
     */
    fun addLocation() {
        val place = place ?: return
        applicationScope.launch { locationManager.addSavedLocation(PlaceId(place.id), place) }
    }
}
