/*
 * Builds the display state for one card, which shows the weather for one entry of the location
 * list. The card's position, read from saved state, selects a Location from LocationManager.
 * fetchWeather loads a FIFTEEN-range forecast for that location and publishes it on uiStateFlow as
 * a Resource of HomeCardUiModel. Saved locations use their stored coordinates; the current
 * location first resolves coordinates through CurrentLocationRepository, and both paths end in
 * toHomeCardUiModel. Each fetch updates locationNames before emitting, and
 * captureHomeCardAnalyticsData reads those names only after the state leaves Loading.
 */
package com.valroto.weather.android.ui.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import app.weather.shared.core.TimeFormatter
import app.weather.shared.core.analytics.AnalyticsManager
import app.weather.shared.core.repository.WeatherRepository
import app.weather.shared.core.resource.Resource
import app.weather.shared.core.resource.mapDataOrNull
import app.weather.shared.core.settings.TemperatureType
import app.weather.shared.core.settings.TemperatureTypePersistence
import app.weather.shared.core.resources.StringResources
import app.weather.shared.core.domain.forecast.ForecastType
import app.weather.shared.core.domain.home.LocationNames
import app.weather.shared.core.domain.home.PreviewMapper
import app.weather.shared.core.domain.location.CurrentLocation
import app.weather.shared.core.domain.location.CurrentLocationRepository
import app.weather.shared.core.domain.location.Location
import app.weather.shared.core.domain.location.LocationFormatter
import app.weather.shared.core.domain.location.LocationManager
import app.weather.shared.core.domain.location.SavedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * savedStateHandle is read only during construction, for the position and card count; it is not
 * kept as a field.
 */
class HomeCardViewModel(
    private val locationManager: LocationManager,
    private val currentLocationRepository: CurrentLocationRepository,
    private val weatherRepository: WeatherRepository,
    private val stringResources: StringResources,
    savedStateHandle: SavedStateHandle,
    private val temperatureTypePersistence: TemperatureTypePersistence,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    companion object

    /**
     * Holds the city and state names from the most recent fetch and is read by the analytics
     * event. It is reset to two empty strings whenever a fetch yields no mappable forecast.
     */
    private var locationNames = LocationNames("", "")
    /**
     * Index into the location list. The -1 default makes getOrNull return null, so weatherState
     * stays null and fetchWeather() does nothing.
     */
    private val position = savedStateHandle.get<Int>("POSITION") ?: -1
    /**
     * Compared with the size of the location list before analytics is sent. The -1 default can
     * never equal a list size, so analytics is skipped when the value is absent.
     */
    private val cardCount = savedStateHandle.get<Int>("CARDCOUNT") ?: -1
    /**
     * Starts as Loading, and captureHomeCardAnalyticsData suspends until it holds any other state.
     */
    private val uiStateFlow = MutableStateFlow<Resource<HomeCardUiModel>>(Resource.Loading)
    fun getUiStateFlow(): Flow<Resource<HomeCardUiModel>> = uiStateFlow
    /**
     * Independent of the fetched data: both timeline lists are always built, so changing the mode
     * needs no new fetch.
     */
    private val forecastModeState = MutableStateFlow(ForecastMode.HOURLY)
    val forecastModeFlow: StateFlow<ForecastMode> = forecastModeState.asStateFlow()

    /**
     * Every text field is preformatted, and missing values become "--" or "--°". alertBadgeText is
     * null both with no alerts and with exactly one alert.
     */
    data class HomeCardUiModel(
        val locationName: String,
        val locationSubtitle: String?,
        val alertBadgeGone: Boolean,
        val alertBadgeText: String?,
        val alertBadgeContentDescription: String?,
        val alertBadgeArgs: WeatherDetailArguments.LatLonArgs,
        val currentTemp: String,
        val currentShortPhrase: String,
        val todayHighTemp: String,
        val todayLowTemp: String,
        val forecastTimelineHourly: List<HomeCardForecastTimelineItemUiModel>,
        val forecastTimelineDaily: List<HomeCardForecastTimelineItemUiModel>,
        val detailArgs: WeatherDetailArguments,
        val preview: HomeCardPreview,
        val isDay: Boolean?,
        val iconCode: Int?
    )

    enum class ForecastMode {
        HOURLY,
        DAILY
    }

    /**
     * StateFlow drops a value equal to the current one, so setting the same mode twice produces a
     * single emission.
     */
    fun setForecastMode(mode: ForecastMode) {
        viewModelScope.launch {
            forecastModeState.emit(mode)
        }
    }

    data class HomeCardForecastTimelineItemUiModel(
        val temperature: String,
        val iconCode: Int,
        val timeLabelLine1Text: String,
        val timeLabelLine1ContentDescription: String,
        val timeLabelLine2Text: String,
        val timeLabelLine2ContentDescription: String,
        val detailArgs: WeatherDetailArguments
    )

    sealed class HomeCardPreview {
        data class HighLow(
            val time: String?,
            val iconCode: Int?,
            val hiTemp: String?,
            val lowTemp: String?
        ) : HomeCardPreview()

        data class Details(val message: String?) : HomeCardPreview()
    }

    // Location shown by this card, taken from the location list at this card's position.
    // Follows changes of the location list from [LocationManager].
    private val weatherState: StateFlow<Location?> =
        locationManager.getLocations()
            .map { locations -> locations.getOrNull(position) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null
            )

    /**
     * Reads weatherState once, without waiting. If the location list has not emitted yet or the
     * position is out of range, the value is null, nothing is fetched and nothing is retried.
     */
    fun fetchWeather() {
        viewModelScope.launch {
            weatherState.value?.let { fetchWeather(it) }
        }
    }

    /**
     * Sends one home card analytics event once the UI state is no longer loading,
     * if the number of locations matches the card count.
     */
    fun captureHomeCardAnalyticsData() {
        viewModelScope.launch {
            // first() takes only the current snapshot of the list, so later list changes do not
            // affect this check.
            val locationsCount = locationManager.getLocations().first().count()
            if (locationsCount != cardCount) {
                return@launch
            }
            // Suspends until the state is Success or Error, and proceeds at once if it already is
            // one of them.
            uiStateFlow.filterNot { it is Resource.Loading }.first()
            // Because fetchWeather assigns locationNames before it emits, the names sent here
            // belong to the fetch that ended the loading state.
            analyticsManager.track(AnalyticsManager.Event.HomeCardAnalyticsEvent(
                locationsCount,
                position,
                locationNames.name,
                locationNames.subtitle
            ))
        }
    }

    private fun fetchWeather(location: Location) {
        viewModelScope.launch {
            // Keep showing already loaded weather while refreshing
            if (uiStateFlow.value !is Resource.Success) {
                uiStateFlow.emit(Resource.Loading)
            }
            // Read once per fetch, so every temperature in the resulting model uses the same unit.
            val temperatureType = temperatureTypePersistence.getTemperatureType()

            when (location) {
                is SavedLocation -> {
                    val latitude = location.latitude.toFloat()
                    val longitude = location.longitude.toFloat()
                    // Requests daily and hourly previews along with the forecast; the model later
                    // turns previewSource into the card preview.
                    val forecastResource = weatherRepository
                        .getForecast(latitude, longitude, FoxWeatherService.ForecastRange.FIFTEEN, includeDailyPreview = true, includeHourlyPreview = true)
                    // Converts Resource<CurrentWeatherForecast> into Resource<HomeCardUiModel>.
                    // Error keeps its exception, Loading passes through, and only Success builds
                    // the model.
                    val weatherResource: Resource<HomeCardUiModel> = when (forecastResource) {
                        is Resource.Error -> Resource.Error<HomeCardUiModel>(forecastResource.exception)
                        is Resource.Loading -> Resource.Loading
                        is Resource.Success -> {
                            val forecast = forecastResource.data
                            val result = Pair(location, forecast)
                                .toHomeCardUiModel(latitude, longitude, temperatureType)
                            Resource.Success(result)
                        }
                    }
                    // The names come from the forecast's own location (city and state), not from
                    // the saved location's name. This must run before the emit below so analytics
                    // reads matching names.
                    locationNames = forecastResource.mapDataOrNull(CurrentLocationMapper)
                        ?: LocationNames("", "")
                    uiStateFlow.emit(weatherResource)
                }
                is CurrentLocation -> {
                    // The Triple carries the resolved coordinates alongside the forecast so the
                    // success branch can build LatLonArgs. If getCoordinates returns null, no
                    // request is made and the result is an Error with a localized message.
                    val forecastResource: Resource<Triple<Float, Float, CurrentWeatherForecast>> =
                        currentLocationRepository.getCoordinates()
                            ?.let { coords ->
                                val latitude = coords.latitude.toFloat()
                                val longitude = coords.longitude.toFloat()
                                weatherRepository
                                    .getForecast(latitude, longitude, FoxWeatherService.ForecastRange.FIFTEEN, includeDailyPreview = true, includeHourlyPreview = true)
                                    .let { resource ->
                                        when (resource) {
                                            is Resource.Error -> Resource.Error<Triple<Float, Float, CurrentWeatherForecast>>(resource.exception)
                                            is Resource.Loading -> Resource.Loading
                                            is Resource.Success -> {
                                                val forecast = resource.data
                                                Resource.Success(Triple(latitude, longitude, forecast))
                                            }
                                        }
                                    }
                            }
                            ?: Resource.Error(Exception(stringResources.getString(R.string.current_location_resolution_error)))
                    // Same mapping as in the saved-location branch, except the coordinates come
                    // from the destructured Triple.
                    val weatherResource: Resource<HomeCardUiModel> = when (forecastResource) {
                        is Resource.Error -> Resource.Error<HomeCardUiModel>(forecastResource.exception)
                        is Resource.Loading -> Resource.Loading
                        is Resource.Success -> {
                            val (latitude, longitude, forecast) = forecastResource.data
                            val result = Pair(location, forecast)
                                .toHomeCardUiModel(latitude, longitude, temperatureType)
                            Resource.Success(result)
                        }
                    }
                    // Reads the forecast from the third element of the Triple; it yields empty
                    // names for the same cases as in the saved branch.
                    locationNames = forecastResource.mapDataOrNull(CoordinatesLocationMapper)
                        ?: LocationNames("", "")
                    uiStateFlow.emit(weatherResource)
                }
            }
        }
    }

    /**
     * Declared as a member extension so it can use stringResources. latitude and longitude always
     * feed the alert badge arguments, but feed the detail arguments only for a CurrentLocation.
     */
    fun Pair<Location, CurrentWeatherForecast>.toHomeCardUiModel(
        latitude: Float,
        longitude: Float,
        temperatureType: TemperatureType
    ): HomeCardUiModel {
        val (location, forecast) = this

        // A saved location opens details by id and the current location by coordinates. Every
        // timeline item derives its own arguments from this value through forIndex.
        val detailsArgs: WeatherDetailArguments =
            when (location) {
                is SavedLocation -> WeatherDetailArguments.LocationIdArgs(
                    locationId = location.id,
                    defaultToCurrentTime = true
                )
                is CurrentLocation -> WeatherDetailArguments.LatLonArgs(
                    lat = latitude,
                    lon = longitude,
                    defaultToCurrentTime = true
                )
            }

        // Always yields 49 items, indexes 0 to 48, whatever the forecast holds. For example, 24
        // hourly entries give items 24 to 48 with "--" labels, "--°" and icon code 44.
        val forecastTimelineHourly = (0 until 49).map { index ->
            val item = forecast.hourly?.getOrNull(index)

            // Both a null time and an exception thrown while formatting become "--", so one bad
            // entry cannot fail the whole model.
            val hour = item?.let {
                try {
                    item.time?.let(TimeFormatter::formatHour) ?: "--"
                } catch (e: Exception) {
                    "--"
                }
            } ?: "--"
            val dayOfWeekShort = item?.let {
                try {
                    item.time?.format(DateTimeFormatter.ofPattern("EEE", Locale.US)) ?: "--"
                } catch (e: Exception) {
                    "--"
                }
            } ?: "--"
            // The full weekday name is used as the content description. It falls back to the short
            // name, which may itself be "--".
            val dayOfWeek = item?.let {
                try {
                    item.time?.format(DateTimeFormatter.ofPattern("EEEE", Locale.US)) ?: dayOfWeekShort
                } catch (e: Exception) {
                    dayOfWeekShort
                }
            } ?: dayOfWeekShort

            // A missing temperature gives "--°"; otherwise the value is formatted in the chosen
            // unit with a degree sign appended.
            val temp = "${item?.temperature?.format(temperatureType) ?: "--"}°"
            val icon = item?.iconCode ?: 44

            HomeCardForecastTimelineItemUiModel(
                temperature = temp,
                iconCode = icon,
                timeLabelLine1Text = hour,
                timeLabelLine1ContentDescription = hour,
                timeLabelLine2Text = dayOfWeekShort,
                timeLabelLine2ContentDescription = dayOfWeek,
                detailArgs = detailsArgs.forIndex(ForecastType.HOURLY, index)
            )
        }

        val forecastTimelineDaily = (0 until 15).map { index ->
            val item = forecast.daily?.getOrNull(index)

            val dayOfWeekShort = item?.let {
                try {
                    item.time?.format(DateTimeFormatter.ofPattern("EEE", Locale.US)) ?: "--"
                } catch (e: Exception) {
                    "--"
                }
            } ?: "--"
            val dayOfWeek = item?.let {
                try {
                    item.time?.format(DateTimeFormatter.ofPattern("EEEE", Locale.US)) ?: dayOfWeekShort
                } catch (e: Exception) {
                    dayOfWeekShort
                }
            } ?: dayOfWeekShort

            // Pattern "d" gives the day of the month without padding, for example "5" rather than
            // "05".
            val day = item?.let {
                try {
                    item.time?.format(DateTimeFormatter.ofPattern("d", Locale.US)) ?: "--"
                } catch (e: Exception) {
                    "--"
                }
            } ?: "--"
            val temp = "${item?.highTemperature(temperatureType) ?: "--"}°"
            val icon = item?.iconCode ?: 44

            HomeCardForecastTimelineItemUiModel(
                temperature = temp,
                iconCode = icon,
                timeLabelLine1Text = dayOfWeekShort,
                timeLabelLine1ContentDescription = dayOfWeek,
                timeLabelLine2Text = day,
                timeLabelLine2ContentDescription = day,
                detailArgs = detailsArgs.forIndex(ForecastType.DAILY, index)
            )
        }

        // The current location shows a fixed localized label; a saved location shows its stored
        // name.
        val locationName = when (location) {
            is CurrentLocation -> stringResources.getString(R.string.current_location)
            is SavedLocation -> location.name
        }

        // For the current location the subtitle comes from the forecast's reported place; for a
        // saved location it comes from the saved city, state and country.
        val locationSubtitle = when (location) {
            is CurrentLocation -> {
                LocationFormatter.format(
                    city = forecast.location.city,
                    state = forecast.location.state,
                    country = forecast.location.country
                )
            }
            is SavedLocation -> {
                LocationFormatter.format(
                    city = location.city,
                    state = location.state,
                    country = location.country
                )
            }
        }

        val hasAlerts = !forecast.alerts.isNullOrEmpty()
        val alertBadgeGone = !hasAlerts
        // Null or empty alerts give null, with the badge gone. One alert gives null text, but the
        // badge stays visible. Three alerts give "3".
        val alertBadgeText = forecast.alerts
            ?.takeIf { it.isNotEmpty() }
            ?.let { if (it.size == 1) null else it.size.toString() }

        // The plural form and the inserted number both use the alert count. The description is
        // null when there are no alerts.
        val alertBadgeContentDescription = forecast.alerts
            ?.takeIf { it.isNotEmpty() }
            ?.let { alerts -> stringResources.getQuantityString(R.plurals.alert_plural, alerts.size, alerts.size) }

        // Always built from coordinates, even for a saved location whose detail arguments use its
        // id.
        val alertBadgeArgs = WeatherDetailArguments.LatLonArgs(
            lat = latitude,
            lon = longitude,
            defaultToCurrentTime = true
        )

        val currentTemp =
            "${forecast.current?.temperature?.format(temperatureType) ?: "--"}°"

        val currentShortPhrase = forecast.current?.shortPhrase ?: ""
        
        // Today's high and low come from the first daily entry. A null or empty daily list gives
        // "--°" for both.
        val todayHigh = "${forecast.daily?.firstOrNull()?.highTemperature(temperatureType) ?: "--"}°"
        val todayLow = "${forecast.daily?.firstOrNull()?.lowTemperature(temperatureType) ?: "--"}°"

        // The preview is computed from previewSource, independently of the timeline lists.
        val preview = PreviewMapper.map(forecast.previewSource)

        return HomeCardUiModel(
            locationName = locationName,
            locationSubtitle = locationSubtitle,
            alertBadgeGone = alertBadgeGone,
            alertBadgeText = alertBadgeText,
            alertBadgeContentDescription = alertBadgeContentDescription,
            alertBadgeArgs = alertBadgeArgs,
            currentTemp = currentTemp,
            currentShortPhrase = currentShortPhrase,
            todayHighTemp = todayHigh,
            todayLowTemp = todayLow,
            forecastTimelineHourly = forecastTimelineHourly,
            forecastTimelineDaily = forecastTimelineDaily,
            detailArgs = detailsArgs,
            preview = preview,
            isDay = forecast.current?.isDay,
            iconCode = forecast.current?.iconCode
        )
    }

    /**
     * Maps the forecast's city to the name and its state to the subtitle, using an empty string
     * for each that is null.
     */
    private object CurrentLocationMapper : (CurrentWeatherForecast) -> LocationNames {
        override fun invoke(forecast: CurrentWeatherForecast): LocationNames {
            return LocationNames(
                name = forecast.location.city ?: "",
                subtitle = forecast.location.state ?: ""
            )
        }
    }

    /**
     * Does the same mapping as CurrentLocationMapper, but takes the forecast from the third
     * element of the coordinates Triple.
     */
    private object CoordinatesLocationMapper : (Triple<Float, Float, CurrentWeatherForecast>) -> LocationNames {
        override fun invoke(value: Triple<Float, Float, CurrentWeatherForecast>): LocationNames {
            val forecast = value.third
            return LocationNames(
            name = forecast.location.city ?: "",
            subtitle = forecast.location.state ?: ""
            )
        }
    }
}
