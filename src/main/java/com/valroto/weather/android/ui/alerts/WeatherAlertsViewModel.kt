/*
 * Loads alerts when constructed and again on every loadAlerts call. Each load resets the state to
 * Empty, asks the repository for the seven-day aggregate forecast at the saved coordinates, and
 * uses transform to map a loaded forecast's alerts to row models.
 */
package com.valroto.weather.android.ui.alerts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import app.repository.WeatherRepository
import app.weather.alerts.WeatherAlertItemUiModel
import app.weather.alerts.toWeatherAlertItemUiModel
import com.valroto.weather.android.network.FoxWeatherService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resources.StringResources

/**
 * The alerts in force at the coordinates of the screen's `alertsArgs`, from the aggregate forecast.
 */
class WeatherAlertsViewModel(
    savedStateHandle: SavedStateHandle,
    private val stringResources: StringResources,
    private val weatherRepository: WeatherRepository,
) : ViewModel() {

    /**
     * Read once from saved state under "alertsArgs"; if it is absent, loading does nothing and
     * alerts stays Empty.
     */
    private val args: AlertsArgs? = savedStateHandle.get<AlertsArgs>("alertsArgs")

    private val _alerts = MutableStateFlow<ApiResult<List<WeatherAlertItemUiModel>>>(ApiResult.Empty)
    val alerts: StateFlow<ApiResult<List<WeatherAlertItemUiModel>>> = _alerts

    init {
        loadAlerts()
    }

    fun loadAlerts() {
        val args = args ?: return
        viewModelScope.launch {
            // Reset first so that a reload shows the loading view again before the new result
            // arrives.
            _alerts.value = ApiResult.Empty
            // A forecast with a null alert list yields an empty list of rows.
            _alerts.value = weatherRepository.getAggregateWeather(
                args.latitude,
                args.longitude,
                FoxWeatherService.ForecastRange.SEVEN
            ).transform { loaded ->
                loaded.value.alerts.orEmpty().map { it.toWeatherAlertItemUiModel(stringResources) }
            }
        }
    }
}
