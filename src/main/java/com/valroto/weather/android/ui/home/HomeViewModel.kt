/*
 * Builds the home screen's list of items from the selected location, its weather forecast, a
 * weather team section, an ad and news articles. The selected location is the saved location if
 * one is set, otherwise the first entry in the location list; each new selection triggers a
 * forecast fetch whose result lands in forecastState. forecastState and the mode/index pair feed
 * weatherUiModel, which is combined with additionalContentState into homeItems for the UI. Changes
 * to the privacy string reload the extra content. Screen-view analytics are sent only after
 * enableTrackingAndRefresh and are skipped when the tracked state has not changed.
 */
package com.valroto.weather.android.ui.home

import privacy.PrivacyRepository
import analytics.events.CompositeAnalyticsManager
import analytics.events.CompositeAnalyticsManager.ScreenType.HomeSectionLanding
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.article.ui.ArticleSearchArgs
import app.article.ui.ArticleUiModel
import app.home.items.AmericasNewsTeamUiModel
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.detail.DetailMode
import com.valroto.weather.android.ui.read.SearchBy
import app.weather.detail.buildDetailItems
import app.weather.detail.DetailState
import app.display.DisplayException
import app.home.items.HomeAdapterItem
import app.home.items.HomeFragmentArgs
import app.home.items.LocationPillItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.locations.CurrentLocationId
import app.locations.CurrentLocationProvider
import app.locations.LocationListItem
import app.locations.LocationManager2
import app.locations.PlaceId
import app.locations.PlaceModel
import app.locations.toDomainLocationModel
import permissions.PermissionNames
import app.persistence.SavedLocationPersistence
import app.persistence.TemperatureTypePersistence
import resources.StringResources
import app.network.ApiException
import app.network.ApiResult
import app.network.mapOrNull
import app.watch.LiveButtonHost
import app.watch.RepositoryLiveButtonHost
import app.repository.ArticleRepository
import app.repository.WeatherIcon
import app.repository.WeatherRepository
import app.repository.ContentRepository
import privacy.AdRequests
import kotlin.math.max

class HomeViewModel(
    val savedStateHandle: SavedStateHandle,
    private val stringRes: StringResources,
    private val locationManager: LocationManager2,
    private val locationPersistence: SavedLocationPersistence,
    liveButtonHost: RepositoryLiveButtonHost,
    private val weatherTeamRepo: ContentRepository,
    private val articleRepository: ArticleRepository,
    private val privacyStringPersistence: PrivacyRepository,
    private val weatherRepository: WeatherRepository,
    private val currentLocationRepository: CurrentLocationProvider,
    private val temperatureTypePersistence: TemperatureTypePersistence,
    private val applicationScope: CoroutineScope,
    private val analyticsManager: CompositeAnalyticsManager
) : ViewModel(),
    LiveButtonHost by liveButtonHost {

    /**
     * Holds a loaded forecast together with the coordinates it was requested for, so detail items
     * are built for the place that was actually fetched; themeColor is computed once, when the
     * object is created.
     */
    data class LastFetchedForecastState(
        val forecast: CurrentWeatherForecast,
        val fetchedLatitude: Float,
        val fetchedLongitude: Float
    ) {
        val themeColor: Int =
            WeatherIcon.fromCode(forecast.current?.iconCode).appearance.colorRes(forecast.current?.isDay)
    }

    companion object {
        /**
         * Query used for the news section: an empty search string, searching by category for the
         * given category path; kept in the companion so every instance shares it.
         */
        private val categoriesQuery = ArticleSearchArgs(
            "",
            SearchBy.CATEGORIES,
            "fox-weather/weather-news",
            5
        )

        /**
         * Builds the medium rectangle ad item, passing along the privacy string it is given.
         */
        private fun createAdItem(privacyString: String): HomeAdapterItem.Ad {
            return HomeAdapterItem.Ad(
                "YOUR_AD_UNIT_PATH",
                AdRequests.AdSize.MEDIUM_RECTANGLE,
                privacyString
            )
        }
    }

    /**
     * Last analytics state that was sent; trackHomeSectionLanding compares against it so that an
     * identical state is not sent twice.
     */
    var lastTrackedState: HomeSectionLanding? = null
    /**
     * Starts false, so the forecast emissions collected during init send no analytics until the
     * screen calls enableTrackingAndRefresh.
     */
    private var trackingEnabled = false

    /**
     * Copies the "homeArgs" entry from the saved state into a Bundle under the same key, so
     * NavArgsLazy can build HomeFragmentArgs from it.
     */
    val args: HomeFragmentArgs by NavArgsLazy(HomeFragmentArgs::class) {
        val bundle = Bundle()
        bundle.putSerializable("homeArgs", savedStateHandle.get<HomeWeatherArgs>("homeArgs"))
        bundle
    }

    init {
        // A deep link selects its coordinates as a synthetic place
        args.homeArgs?.let { deepLinkedPlace ->
            val syntheticPlace = Place(
                id = "DEEP_LINKED_PLACE_ID",
                latitude = deepLinkedPlace.latitude,
                longitude = deepLinkedPlace.longitude,
                region = "",
                regionName = "",
                adminDistrict = "",
                adminDistrictName = "",
                countryCode = "",
                city = ""
            )
            // Writing the saved current location makes selectedLocation pick this place, because a
            // saved location takes precedence over the first list entry.
            locationPersistence.currentLocationFlow.value = syntheticPlace
        }
    }

    private val locationsFlow: Flow<List<LocationListItem>> =
        locationManager.locations

    /**
     * Pair of forecast mode and selected index; starts at HOURLY, index 0. The index is reset to 0
     * when the mode changes and after every fetch.
     */
    private val forecastIndexFlowState = MutableStateFlow(DetailMode.HOURLY to 0)

    /**
     * Emits null only when there is neither a saved location nor any listed location.
     * distinctUntilChanged stops repeated emissions of the same location from triggering new
     * fetches.
     */
    private val selectedLocation: Flow<LocationListItem?> =
        combine(locationsFlow, locationPersistence.currentLocationFlow) { locationsList, savedLocation ->
            savedLocation?.toDomainLocationModel() ?: locationsList.getOrNull(0)
        }.distinctUntilChanged()

    /**
     * Emits true at the start of a manual refresh and false at the end; the UI reads it through
     * the read-only refreshFlow.
     */
    private val refreshTrigger = MutableSharedFlow<Boolean>()
    val refreshFlow: SharedFlow<Boolean> = refreshTrigger.asSharedFlow()

    /**
     * Stays null until the first fetch finishes, and is set back to null when no location is
     * selected.
     */
    private val forecastState = MutableStateFlow<ApiResult<LastFetchedForecastState>?>(null)

    /**
     * Recomputed on every forecast result and every mode or index change. The temperature type is
     * read at each recomputation, so changing it alone does not rebuild the item.
     */
    private val weatherUiModel: Flow<HomeAdapterItem.WeatherState?> =
        combine(forecastState, forecastIndexFlowState) { result, (mode, index) ->
            val temperatureType = temperatureTypePersistence.getTemperatureType()
            when (result) {
                is ApiResult.ReadStateLoaded -> {
                    val forecast = result.value.forecast
                    val latitude = result.value.fetchedLatitude
                    val longitude = result.value.fetchedLongitude
                    val pills = createLocationPills(
                        WeatherIcon.fromCode(forecast.current?.iconCode),
                        forecast.current?.isDay
                    )
                    // The current conditions, mode selector, graph and details entries are taken
                    // with first(), which throws NoSuchElementException if buildDetailItems leaves
                    // any of them out; the two precipitation entries are optional.
                    val detailItems = buildDetailItems(
                        mode,
                        index,
                        latitude,
                        longitude,
                        forecast,
                        stringRes,
                        temperatureType
                    )
                    val appearance = WeatherIcon.fromCode(forecast.current?.iconCode).appearance
                    HomeAdapterItem.WeatherState.Success(
                        pills,
                        appearance.colorRes(forecast.current?.isDay),
                        appearance.iconRes,
                        detailItems.filterIsInstance<DetailState.CurrentConditions>().first(),
                        detailItems.filterIsInstance<DetailState.PrecipitationTool>().firstOrNull(),
                        detailItems.filterIsInstance<DetailState.PrecipitationEventData>().firstOrNull(),
                        detailItems.filterIsInstance<DetailState.ForecastModeSelector>().first(),
                        detailItems.filterIsInstance<DetailState.ForecastGraph>().first(),
                        detailItems.filterIsInstance<DetailState.ForecastDetails>().first()
                    )
                }
                is ApiResult.Error -> {
                    // Errors that are not already displayable fall back to the generic home error
                    // title and message.
                    val error = result.error as? DisplayException
                        ?: DisplayException(
                            stringRes.getString(R.string.home_generic_error_title),
                            stringRes.getString(R.string.home_generic_error_message)
                        )
                    HomeAdapterItem.WeatherState.Error(createLocationPills(null, null), error.title, error.displayMessage)
                }
                else -> null
            }
        }

    /**
     * Derives the same color as LastFetchedForecastState.themeColor; the lambda destructures the
     * state to take its forecast.
     */
    val backgroundColorFlow: Flow<Int?> = forecastState.map { result ->
        result?.mapOrNull { (forecast) ->
            WeatherIcon.fromCode(forecast.current?.iconCode).appearance
                .colorRes(forecast.current?.isDay)
        }
    }

    private val additionalContentState = MutableStateFlow<List<HomeAdapterItem>>(emptyList())

    /**
     * Property initializers and init blocks run top to bottom, so this block has to come after the
     * flows it collects are declared.
     */
    init {
        // Each privacy string emission reloads the extra content, so the ad item always carries
        // the latest string.
        privacyStringPersistence.getPrivacyString()
            .onEach { fetchAdditionalContent() }
            .launchIn(viewModelScope)

        selectedLocation
            .onEach { location -> fetchSelectedLocationWeather(location) }
            .launchIn(viewModelScope)

        // Every change to forecastState tries a non-forced tracking event; it is dropped while
        // tracking is disabled.
        forecastState
            .onEach { trackHomeSectionLanding(false) }
            .launchIn(viewModelScope)
    }

    /**
     * The weather slot always comes first and the extra content follows it. For example, with a
     * location selected but no forecast yet, and content still loading, the list is [Loading,
     * Spacer].
     */
    val homeItems: Flow<List<HomeAdapterItem>> =
        combine(weatherUiModel, additionalContentState) { weather, additionalContent ->
            val items = mutableListOf<HomeAdapterItem>()
            when {
                // With no location at all, the screen shows Empty instead of an endless loading
                // state.
                selectedLocation.first() == null -> items.add(HomeAdapterItem.WeatherState.Empty)
                weather != null -> items.add(weather)
                else -> items.add(HomeAdapterItem.WeatherState.Loading)
            }
            items.addAll(additionalContent)
            items
        }

    // ---------------- FUNCTIONS -------------------

    fun isLocationServicesEnabled(): Flow<Boolean> = locationManager.hasCurrentLocation()

    /**
     * Stops analytics without clearing lastTrackedState.
     */
    fun disableTracking() {
        trackingEnabled = false
    }

    fun enableTrackingAndRefresh() {
        trackingEnabled = true
        // Forced tracking: passing true sends the event even if it equals the last tracked state.
        trackHomeSectionLanding(true)
    }

    /**
     * Emits true, fetches the current selection again, then emits false. An explicit fetch is
     * needed here because distinctUntilChanged would not emit the same location a second time.
     */
    fun refreshSelectedWeatherData() {
        viewModelScope.launch {
            refreshTrigger.emit(true)
            selectedLocation.first()?.let { loc ->
                fetchSelectedLocationWeather(loc)
            }
            refreshTrigger.emit(false)
        }
    }

    fun setForecastMode(mode: DetailMode) {
        // Resets the index to 0 so the new mode starts at its first entry; tracking follows
        // because the page category depends on the mode.
        forecastIndexFlowState.value = mode to 0
        trackHomeSectionLanding(false)
    }

    fun setForecastIndex(index: Int) {
        // Keeps the current mode and changes only the index; no tracking follows because the
        // tracked state holds no index.
        forecastIndexFlowState.value = forecastIndexFlowState.value.first to index
    }

    fun updateSelectedLocation(placeId: PlaceId) {
        viewModelScope.launch {
            val selectedId = selectedLocation.first()?.id
            // Persists only when the selection actually changes, or when nothing is selected yet.
            if (selectedId == null || selectedId != placeId) {
                locationPersistence.updateSelectedLocation(placeId)
            }
        }
    }

    fun addCurrentLocation() {
        // Runs in applicationScope, so adding the location continues even after this ViewModel is
        // cleared.
        applicationScope.launch { locationManager.addCurrentLocation() }
    }

    /**
     * Builds the pills in this order: the add pill, one pill per location in list order, then the
     * search pill, all with one color taken from the weather icon or the fallback. For example,
     * with locations [CurrentLocationId c, PlaceModel p] and p selected, the result is [Add,
     * Saved(c, current location label, false, …, true), Saved(p, name, true), Search].
     */
    suspend fun createLocationPills(
        weatherIcon: WeatherIcon?,
        isDay: Boolean?
    ): List<LocationPillItem> {
        val locations = locationsFlow.first()
        val pills = mutableListOf<LocationPillItem>()
        // Falls back to the first listed location so one pill is still marked as selected.
        val selectedId = selectedLocation.first()?.id
            ?: locations.firstOrNull()?.id

        val type = weatherIcon?.appearance?.colorRes(isDay)
            ?: R.color.fallback_pill_color

        pills += LocationPillItem.AddLocationItem(type)

        locations.forEach { loc ->
            when (loc) {
                is PlaceModel -> {
                    // Marks the pill as not selected when there is no selected id.
                    val sel = selectedId?.let { loc.id == it } ?: false
                    pills += LocationPillItem.SavedLocationItem(loc.id, loc.displayName, sel, type)
                }
                is CurrentLocationId -> {
                    val sel = selectedId?.let { loc.id == it } ?: false
                    pills += LocationPillItem.SavedLocationItem(
                        loc.id,
                        stringRes.getString(R.string.current_location),
                        sel,
                        type,
                        true
                    )
                }
            }
        }

        pills += LocationPillItem.SearchLocationsItem(type)
        return pills
    }

    fun requestFineLocationPermission(launcher: ActivityResultLauncher<String>) {
        // The permission result is delivered to whatever callback the launcher was registered
        // with.
        launcher.launch(PermissionNames.fineLocation())
    }

    fun requestCoarseLocationPermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(PermissionNames.coarseLocation())
    }

    private fun fetchAdditionalContent() {
        // While a load is running the list holds only the Spacer, so this check skips starting a
        // second, overlapping load.
        if (additionalContentState.value.contains(HomeAdapterItem.Spacer)) return
        viewModelScope.launch {
            // Shows the Spacer placeholder while the repositories are queried.
            additionalContentState.emit(listOf(HomeAdapterItem.Spacer))
            val finalList = mutableListOf<HomeAdapterItem>()
            // The team and article requests run concurrently; each one is awaited below.
            val teamDeferredRaw = async {
                weatherTeamRepo.getWeatherTeam()
            }

            val articlesDeferredRaw = async {
                articleRepository.getArticles(categoriesQuery)
            }

            val articlesUi = articlesDeferredRaw.await().mapOrNull { response ->
                val mapped = response.results?.map { article ->
                    HomeAdapterItem.ArticleItem(ArticleUiModel.ArticleContentUiModel.create(article))
                }

                // An empty or missing result adds no section header, so the header never appears
                // without articles.
                if (mapped.isNullOrEmpty()) {
                    emptyList()
                } else {
                    listOf(
                        HomeAdapterItem.SectionHeader(stringRes.getString(R.string.latest_weather_news))
                    ) + mapped
                }
            } ?: emptyList()

            // Missing names and job titles become empty strings; the canonical path is prefixed to
            // form a full web address.
            val teamUi = teamDeferredRaw.await().mapOrNull { data ->
                val members = data.people.map { person ->
                    AmericasNewsTeamUiModel(
                        person.fullName ?: "",
                        person.jobTitle ?: "",
                        person.thumbnail?.url,
                        person.canonicalUrl?.let { path -> "https://www.$path" }
                    )
                }
                // A team with no members produces no section at all.
                if (members.isNotEmpty()) HomeAdapterItem.WeatherTeam(members) else null
            }
            teamUi?.let { finalList.add(it) }

            // Reads the privacy string once, at the time the list is built.
            finalList.add(createAdItem(privacyStringPersistence.getPrivacyString().first()))
            finalList.addAll(articlesUi)

            // Final order is team (if any), then the ad, then the header and articles. With two
            // members and three articles: [WeatherTeam, Ad, SectionHeader, Article, Article,
            // Article].
            additionalContentState.emit(finalList)
        }
    }

    // ---------------- MAIN FETCH FUNCTION -------------------

    private fun fetchSelectedLocationWeather(location: LocationListItem?) {
        viewModelScope.launch {
            // Skip while a refresh is already in progress
            if (refreshTrigger.replayCache.isNotEmpty() && refreshTrigger.first()) return@launch

            // Pairs the forecast with the coordinates used for the request; both location kinds
            // request the fifteen range and both read and write the cache.
            val result: ApiResult<Pair<CurrentWeatherForecast, Pair<Float, Float>>>? =
                when (location) {
                    null -> null

                    is PlaceModel -> {
                        val latitude = location.latitude.toFloat()
                        val longitude = location.longitude.toFloat()
                        when (val forecastResult = weatherRepository.getAggregateWeather(
                            latitude,
                            longitude,
                            FoxWeatherService.ForecastRange.FIFTEEN,
                            saveToCache = true,
                            useCache = true
                        )) {
                            is ApiResult.Error -> ApiResult.Error(forecastResult.error)
                            ApiResult.Empty -> ApiResult.Empty
                            is ApiResult.ReadStateLoaded ->
                                ApiResult.ReadStateLoaded(forecastResult.value to (latitude to longitude))
                        }
                    }

                    is CurrentLocationId -> {
                        // The current location is resolved first; if it cannot be resolved, the
                        // fetch becomes a displayable error and no request is made.
                        val coords = currentLocationRepository.getCurrentLocation()
                        if (coords != null) {
                            val latitude = coords.latitude.toFloat()
                            val longitude = coords.longitude.toFloat()
                            when (val forecastResult = weatherRepository.getAggregateWeather(
                                latitude,
                                longitude,
                                FoxWeatherService.ForecastRange.FIFTEEN,
                                saveToCache = true,
                                useCache = true
                            )) {
                                is ApiResult.Error -> ApiResult.Error(forecastResult.error)
                                ApiResult.Empty -> ApiResult.Empty
                                is ApiResult.ReadStateLoaded ->
                                    ApiResult.ReadStateLoaded(forecastResult.value to (latitude to longitude))
                            }
                        } else {
                            ApiResult.Error(
                                DisplayException(
                                    stringRes.getString(R.string.error),
                                    stringRes.getString(R.string.current_location_resolution_error)
                                )
                            )
                        }
                    }
                }

            // Errors are turned into displayable ones
            val displayResult: ApiResult<Pair<CurrentWeatherForecast, Pair<Float, Float>>>? =
                when (result) {
                    null -> null
                    is ApiResult.Error -> {
                        val error = result.error
                        ApiResult.Error(
                            if (error is DisplayException) {
                                error
                            } else {
                                when (val apiException = ApiException.from(error)) {
                                    is ApiException.NoConnection -> DisplayException(
                                        stringRes.getString(R.string.home_connectivity_error_title),
                                        stringRes.getString(R.string.home_connectivity_error_message),
                                        apiException.cause
                                    )
                                    is ApiException.Unknown -> DisplayException(
                                        stringRes.getString(R.string.home_generic_error_title),
                                        stringRes.getString(R.string.home_generic_error_message),
                                        apiException.cause
                                    )
                                }
                            }
                        )
                    }
                    ApiResult.Empty -> ApiResult.Empty
                    is ApiResult.ReadStateLoaded -> result
                }

            // Unpacks the pair into LastFetchedForecastState; Empty and null are passed through
            // unchanged.
            forecastState.emit(
                when (displayResult) {
                    null -> null
                    is ApiResult.Error -> ApiResult.Error(displayResult.error)
                    ApiResult.Empty -> ApiResult.Empty
                    is ApiResult.ReadStateLoaded -> {
                        val (forecast, coordinates) = displayResult.value
                        ApiResult.ReadStateLoaded(
                            LastFetchedForecastState(forecast, coordinates.first, coordinates.second)
                        )
                    }
                }
            )

            // Keeps the mode but returns the index to 0 for the new forecast.
            forecastIndexFlowState.value = forecastIndexFlowState.value.first to 0
            refreshTrigger.emit(false)
        }
    }

    // ---------------- TRACKING -------------------

    private fun trackHomeSectionLanding(init: Boolean) {
        // Does nothing while tracking is disabled. An event also needs a selected location and a
        // loaded forecast; without either, nothing is sent.
        if (!trackingEnabled) return

        viewModelScope.launch {

            val items = locationsFlow.first()
            val locationModel = selectedLocation.first() ?: return@launch
            val forecastInfo =
                (forecastState.value as? ApiResult.ReadStateLoaded<LastFetchedForecastState>)?.value
                    ?: return@launch

            val mode = forecastIndexFlowState.value.first
            val locCount = items.size
            // indexOfFirst returns -1 when the selection is not in the list, and max clamps that
            // to 0. Example: with three locations and the second one selected, locCount is 3 and
            // locationIndex is 1.
            val locationIndex = max(0, items.indexOfFirst { it.id == locationModel.id })

            val pageType = when (locationModel) {
                is PlaceModel -> HomeSectionLanding.PageType.CUSTOM_LOCATION
                is CurrentLocationId -> HomeSectionLanding.PageType.CURRENT_LOCATION
            }

            val pageCategory = when (mode) {
                DetailMode.HOURLY -> HomeSectionLanding.PageCategory.HOURLY
                DetailMode.DAILY -> HomeSectionLanding.PageCategory.DAILY
            }

            val weatherImageDescription = forecastInfo.forecast.current?.description
            val temperatureDescription = forecastInfo.forecast.current?.temperature?.actual?.toString()

            val trackingState = HomeSectionLanding(
                locCount,
                locationIndex,
                pageType,
                pageCategory,
                weatherImageDescription,
                temperatureDescription
            )

            // Sends the event when it is forced or when the state differs from the last one sent,
            // then records it as the new last state.
            if (init || trackingState != lastTrackedState) {
                lastTrackedState = trackingState
                analyticsManager.trackScreen(trackingState)
            }
        }
    }
}
