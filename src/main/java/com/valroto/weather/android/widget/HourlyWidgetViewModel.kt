/*
 * Supports configuring the hourly weather widget. It lists the user's saved locations as items the
 * widget can show, fetches a seven-day aggregate forecast for a chosen item and turns it into the
 * widget UI model, and saves which location a widget id should show. Two state flows start as
 * Empty: the location manager feeds one for the life of the view model, and each fetch resets and
 * refills the other. Saved locations reach the UI through a hand-written Flow and FlowCollector
 * pair that maps each list item to either a place entry or the current-location entry. Each fetch
 * cancels the previous fetch's job before it starts.
 */
package com.valroto.weather.android.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import app.network.toApiResult
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.locations.CurrentLocationId
import app.locations.CurrentLocationProvider
import app.locations.LocationListItem
import app.locations.LocationManager2
import app.locations.PlaceModel
import app.persistence.TemperatureTypePersistence
import app.repository.WeatherRepository
import resources.StringResources
import weather.widget.HourlyWidgetUiModel
import weather.widget.WidgetConfigPersistence
import weather.widget.WidgetLocationItem
import weather.widget.toHourlyWidgetUiModel

class HourlyWidgetViewModel(
    private val locationManager: LocationManager2,
    private val currentLocationRepository: CurrentLocationProvider,
    private val weatherRepository: WeatherRepository,
    private val stringResources: StringResources,
    private val widgetConfigPersistence: WidgetConfigPersistence,
    private val temperatureTypePersistence: TemperatureTypePersistence,
) : ViewModel() {

    /**
     * Holds Empty before the first fetch and again at the start of every fetch, so collectors see
     * a reset before each new result.
     */
    private val _widgetWeather =
        MutableStateFlow<ApiResult<HourlyWidgetUiModel>>(ApiResult.Empty)
    val widgetWeather: Flow<ApiResult<HourlyWidgetUiModel>> = _widgetWeather

    private val _hourlyLocations =
        MutableStateFlow<ApiResult<List<LocationListItem>>>(ApiResult.Empty)
    /**
     * Each collector of this flow subscribes to the location state through HourlyItemsFlow, so the
     * mapping runs again for every collector and every update.
     */
    val hourlyItems =
        _hourlyLocations.mapToInternalModel()

    init {
        viewModelScope.launch {
            // A null or empty list becomes a loaded empty list rather than Empty, so collectors do
            // not stay on the initial Empty value.
            locationManager.locations.collect { locations ->
                if (!locations.isNullOrEmpty()) {
                    _hourlyLocations.emit(locations.toApiResult())
                } else {
                    _hourlyLocations.emit(ApiResult.ReadStateLoaded(emptyList()))
                }
            }
        }
    }

    /**
     * Null until the first fetch; keeps the running fetch so the next call can cancel it.
     */
    private var widgetWeatherJob: Job? = null

    fun fetchWidgetWeather(location: WidgetLocationItem) {
        // Cancelling first stops an earlier fetch from running alongside the new one.
        widgetWeatherJob?.cancel()
        widgetWeatherJob = viewModelScope.launch {
            _widgetWeather.emit(ApiResult.Empty)
            // Read once per fetch, so a unit change shows only after the next fetch.
            val temperatureType = temperatureTypePersistence.getTemperatureType()
            when (location) {
                is WidgetLocationItem.NoLocation -> {
                    // NoLocation stands for the device's current location. When it cannot be
                    // resolved, the result is an error with a localized message and no weather
                    // request is made.
                    val currentLocation = currentLocationRepository.getCurrentLocation()
                    val response: ApiResult<Triple<Float, Float, CurrentWeatherForecast>> =
                        if (currentLocation == null) {
                            ApiResult.Error(Exception(
                                stringResources.getString(R.string.current_location_resolution_error)
                            ))
                        } else {
                            // The coordinates are carried in the Triple so the UI model gets the
                            // same values that were sent with the request.
                            val latitude = currentLocation.latitude.toFloat()
                            val longitude = currentLocation.longitude.toFloat()
                            weatherRepository.getAggregateWeather(
                                latitude,
                                longitude,
                                FoxWeatherService.ForecastRange.SEVEN
                            ).transform { apiResult ->
                                Triple(latitude, longitude, apiResult.value)
                            }
                        }
                    // Builds the model flagged as the current location with no name. The error
                    // from the unresolved case goes through this same transform call.
                    _widgetWeather.emit(
                        response.transform { widgetModel ->
                            val (latitude, longitude, forecast) = widgetModel.value
                            forecast.toHourlyWidgetUiModel(
                                lat = latitude,
                                lon = longitude,
                                isWidgetCurrentLocation = true,
                                locationName = null,
                                stringResources = stringResources,
                                temperatureType = temperatureType
                            )
                        }
                    )
                }

                is WidgetLocationItem.WidgetLocationListItem -> {
                    // For a saved place, the item's own coordinates and name go into both the
                    // request and the model, and the model is flagged as not the current location.
                    weatherRepository.getAggregateWeather(
                        lat = location.latitude,
                        lon = location.longitude,
                        units = FoxWeatherService.ForecastRange.SEVEN
                    ).let { response ->
                        _widgetWeather.emit(response.transform { currentWeatherForecast ->
                            currentWeatherForecast.value.toHourlyWidgetUiModel(
                                lat = location.latitude,
                                lon = location.longitude,
                                isWidgetCurrentLocation = false,
                                locationName = location.name,
                                stringResources = stringResources,
                                temperatureType = temperatureType
                            )
                        })
                    }
                }
            }
        }
    }

    /**
     * The widget id is stored under its string form. NoLocation is saved as the CurrentLocation
     * config. A place keeps only its name and coordinates, so its country, city and district code
     * are not saved. The save runs in viewModelScope and is cancelled if the view model is
     * cleared.
     */
    fun storeWidgetConfigForId(id: Int, item: WidgetLocationItem) {
        viewModelScope.launch {
            widgetConfigPersistence.saveConfigForId(
                configId = id.toString(),
                config = when (item) {
                    is WidgetLocationItem.NoLocation -> WidgetConfig.CurrentLocation
                    is WidgetLocationItem.WidgetLocationListItem -> WidgetConfig.Place(
                        name = item.name,
                        latitude = item.latitude,
                        longitude = item.longitude,
                    )
                }
            )
        }
    }


    // Maps the saved location list into the items the widget configuration offers.
    private fun Flow<ApiResult<List<LocationListItem>>>.mapToInternalModel(): Flow<ApiResult<List<WidgetLocationItem>>> =
        HourlyItemsFlow(this)

    /**
     * This flow is cold: each collect starts a fresh collection of upstream and wraps the
     * downstream collector.
     */
    class HourlyItemsFlow(private val upstream: Flow<ApiResult<List<LocationListItem>>>) :
        Flow<ApiResult<List<WidgetLocationItem>>> {
        override suspend fun collect(collector: FlowCollector<ApiResult<List<WidgetLocationItem>>>) {
            upstream.collect(HourlyItemsCollector(collector))
        }

        class HourlyItemsCollector(private val downstream: FlowCollector<ApiResult<List<WidgetLocationItem>>>) :
            FlowCollector<ApiResult<List<LocationListItem>>> {
            /**
             * Maps items one for one and keeps their order. A PlaceModel becomes a list item with
             * coordinates narrowed to Float, and a CurrentLocationId becomes NoLocation. For
             * example, the list [current location, saved place] becomes [NoLocation,
             * WidgetLocationListItem].
             */
            override suspend fun emit(value: ApiResult<List<LocationListItem>>) {
                downstream.emit(value.transform { locations ->
                    locations.value.map { locationListItem ->
                        when (locationListItem) {
                            is PlaceModel -> WidgetLocationItem.WidgetLocationListItem(
                                name = locationListItem.displayName,
                                latitude = locationListItem.latitude.toFloat(),
                                longitude = locationListItem.longitude.toFloat(),
                                country = locationListItem.countryCode,
                                city = locationListItem.city,
                                adminDistrictCode = locationListItem.adminDistrictCode
                            )

                            is CurrentLocationId -> WidgetLocationItem.NoLocation
                        }
                    }
                })
            }
        }
    }
}
