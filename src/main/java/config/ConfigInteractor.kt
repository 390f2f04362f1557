/*
 * Owns the app-wide objects that view models are built from, and runs the start-up loading.
 * initialize fetches the config on an IO scope and publishes it through state; only then does it
 * start the home layout fetch in ResultStore and a second read of the same document by
 * ConfigProvider, so both see a Ready state. provide returns the first listed object that is an
 * instance of the requested class, so a request for ScreenRouter yields screenRouter. A request
 * for the primitive boolean gets whether the state is Ready, and any other type throws
 * IllegalArgumentException. playerFactory, and therefore the stream loader, also needs a Ready
 * state.
 */
package config

import ads.AdvertisingData
import analytics.Analytics
import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valroto.weather.core.network.config.model.FoxConfig
import com.valroto.weather.core.network.layout.model.FoxLayout
import com.valroto.weather.core.network.layout.model.Thumbnail
import com.valroto.weather.core.network.layout.model.component.Component
import com.valroto.weather.core.network.layout.model.component.ComponentType
import com.valroto.weather.core.network.layout.model.component.CurrentForecastComponent
import com.valroto.weather.core.network.layout.model.component.DailyThreePartForecastComponent
import com.valroto.weather.core.network.layout.model.component.HourlyForecastComponent
import com.valroto.weather.core.network.layout.model.component.LivePreviewComponent
import com.valroto.weather.core.network.layout.model.component.LiveShelfComponent
import com.valroto.weather.core.network.layout.model.component.LocationSelectionShelfComponent
import com.valroto.weather.core.network.layout.model.component.PersonShelfComponent
import com.valroto.weather.core.network.layout.model.component.PersonalizedShelfComponent
import com.valroto.weather.core.network.layout.model.component.PosterShelfComponent
import com.valroto.weather.core.network.layout.model.component.RadarComponent
import com.valroto.weather.core.network.layout.model.component.SponsorComponent
import com.valroto.weather.core.network.layout.model.component.UnknownComponent
import com.valroto.weather.core.network.layout.model.component.VodEmbedComponent
import com.valroto.weather.core.network.layout.model.component.VodShelfComponent
import com.valroto.weather.core.network.layout.model.component.WeeklyForecastComponent
import com.valroto.weather.core.network.util.adapters.ThumbnailAdapter
import device.DeviceData
import device.EnvironmentProvider
import flavor.FlavorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import location.LocationPermissionChecker
import location.LocationSelector
import locations.SavedLocationsProvider
import navigation.ScreenRouter
import network.NetworkErrorDelegate
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import player.PlayerFactory
import profile.ProfileStore
import result.LocationResult.LocationState
import stream.StreamLoaderInteractor
import java.io.IOException
import java.util.Date

/**
 * The TV app's core: loads the remote config (FoxConfig) from configUrl, then the home layout that
 * it names, and holds the objects that the screens are built with.
 */
class ConfigInteractor(private val application: Application, private val configUrl: String) : ConfigStateProvider {

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope or the other fetches.
     * Dispatchers.IO suits the blocking calls made in get.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A single client serves every fetch, so connections and threads are shared.
     */
    private val client = OkHttpClient()
    /**
     * Moshi consults adapters in the order they were added, so the Thumbnail, Date and Component
     * adapters win over the reflective Kotlin factory added last. A component's subtype is chosen
     * by its "component" field, matched against ComponentType names. Any other label decodes as
     * UnknownComponent rather than failing the whole layout. Dates are RFC 3339 strings and may be
     * null.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(Thumbnail::class.java, ThumbnailAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(
            PolymorphicJsonAdapterFactory.of(Component::class.java, "component")
                .withSubtype(VodShelfComponent::class.java, ComponentType.VOD_SHELF.name)
                .withSubtype(LiveShelfComponent::class.java, ComponentType.LIVE_SHELF.name)
                .withSubtype(PosterShelfComponent::class.java, ComponentType.POSTER_SHELF.name)
                .withSubtype(PersonalizedShelfComponent::class.java, ComponentType.PERSONALIZED_SHELF.name)
                .withSubtype(LivePreviewComponent::class.java, ComponentType.LIVE_PREVIEW.name)
                .withSubtype(CurrentForecastComponent::class.java, ComponentType.CURRENT_FORECAST.name)
                .withSubtype(HourlyForecastComponent::class.java, ComponentType.HOURLY_FORECAST.name)
                .withSubtype(WeeklyForecastComponent::class.java, ComponentType.WEEKLY_FORECAST.name)
                .withSubtype(PersonShelfComponent::class.java, ComponentType.PERSON_SHELF.name)
                .withSubtype(SponsorComponent::class.java, ComponentType.SPONSOR.name)
                .withSubtype(VodEmbedComponent::class.java, ComponentType.VOD_EMBED.name)
                .withSubtype(RadarComponent::class.java, ComponentType.RADAR.name)
                .withSubtype(DailyThreePartForecastComponent::class.java, ComponentType.DAILY_THREE_PART_FORECAST.name)
                .withSubtype(LocationSelectionShelfComponent::class.java, ComponentType.LOCATION_SELECTION_SHELF.name)
                .withDefaultValue(UnknownComponent)
        )
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Starts as Loading and only initialize writes it. state is the read-only view that collectors
     * use.
     */
    private val mutableState = MutableStateFlow<ConfigState>(ConfigState.Loading)
    override val state: StateFlow<ConfigState> = mutableState.asStateFlow()

    /**
     * A placeholder until setAnalytics replaces it. analytics() returns whichever instance is
     * current at the time of the call.
     */
    private var analytics = Analytics(false)

    /** The device's location, as the start found it. */
    var locationState: LocationState = LocationState.Unavailable
        /**
         * Written only through update.
         */
        private set

    val screenRouter = ScreenRouter()
    val networkErrorDelegate = NetworkErrorDelegate()
    val savedLocationsProvider = SavedLocationsProvider(application)
    val deviceData = DeviceData(application)
    val locationPermissionChecker = LocationPermissionChecker(application)
    /**
     * The lambda builds a new PlayerFactory for every load. A stream load that runs before the
     * state is Ready therefore ends in playerFactory's IllegalStateException.
     */
    val streamLoaderInteractor = StreamLoaderInteractor { playerFactory().loadStreamMedia(application, it) }
    val flavorInteractor = FlavorInteractor(application)
    val advertisingData = AdvertisingData(application)
    val environmentProvider = EnvironmentProvider()
    val unitsProvider = units.UnitsProvider(application)
    val advertisingDataProvider = ads.AdvertisingDataProvider()

    private val resultStore = ResultStore()
    private val profileStore = ProfileStore(application)
    private val locationSelector = LocationSelector(savedLocationsProvider)
    private val settings = SettingsInteractor(this)
    private val currentState = location.CurrentLocationState(application, deviceData)
    private val analyticsLogger = tracking.Analytics()
    /**
     * Loaded by initialize after the config arrives. Its flow holds null before that and after a
     * failed read.
     */
    private val config = ConfigProvider(this, configUrl)
    private val debugSettings = DebugSettings(application)

    /**
     * The object of the given type that a screen's view model is built with.
     */
    fun provide(type: Class<*>): Any = listOf<Any>(
        this, screenRouter, networkErrorDelegate, savedLocationsProvider, deviceData, locationPermissionChecker,
        streamLoaderInteractor, flavorInteractor, advertisingData, environmentProvider, unitsProvider, application,
        advertisingDataProvider,
    ).firstOrNull { type.isInstance(it) } ?: when (type) {
        // whether the app had the network at its start: the config came
        java.lang.Boolean.TYPE -> state.value is ConfigState.Ready
        else -> throw IllegalArgumentException("no $type for a view model")
    }

    /**
     * Replaces the placeholder. Callers that already took the instance from analytics() keep the
     * one they got.
     */
    fun setAnalytics(analytics: Analytics) {
        this.analytics = analytics
    }

    fun analytics(): Analytics = analytics

    /**
     * Both this and getConfig return the interactor itself, so code may reach it through either
     * name.
     */
    fun initializer(): ConfigInteractor = this

    fun getConfig(): ConfigInteractor = this

    fun resultStore(): ResultStore = resultStore

    fun locationSelector(): LocationSelector = locationSelector

    fun profileStore(): ProfileStore = profileStore

    fun settings(): SettingsInteractor = settings

    fun currentState(): location.CurrentLocationState = currentState

    fun analyticsLogger(): tracking.Analytics = analyticsLogger

    /** The config's Google options (billing files), loaded with the config. */
    fun config(): ConfigProvider = config
    /** What the debug menu keeps (its trace id goes with the player's stream requests). */
    fun debugSettings(): DebugSettings = debugSettings

    /** The units of measurement offered: imperial and metric. */
    fun units(): units.UnitsState = units.UnitsState(listOf(app.persistence.Units.ImperialUnits, app.persistence.Units.MetricUnits))

    /** The link to the app in this flavor's store, once the config is there. */
    fun mobileAppPrompt(configState: ConfigState): String? {
        // Null whenever the state is not Ready, so the prompt has nothing to show until the config
        // arrives.
        val links = (configState as? ConfigState.Ready)?.config?.appLinks ?: return null
        // Only the FIRETV flavor gets the fireTV link; every other flavor value gets androidTV.
        return if (flavorInteractor.flavor.value == flavor.Flavor.FIRETV) links.fireTV else links.androidTV
    }

    /**
     * The TV's players, on the video API that the loaded config names (`apis.player`: its base URL,
     * resolved against the config's URL, and key); this install's device id is the access token, as
     * on the phone.
     */
    fun playerFactory(): PlayerFactory {
        // checkNotNull throws IllegalStateException with "config not loaded" unless the state is
        // Ready. The player's settings are read from apis.mpf.
        val player = checkNotNull((state.value as? ConfigState.Ready)?.config) { "config not loaded" }.apis.mpf
        // The base is resolved against the config URL. A relative base such as "player/" therefore
        // lands beside the config file, and an absolute base stays as it is.
        val baseApiUrl = url(player.baseUrl.orEmpty())
        // The logo templates are the base plus "logos/{CALLSIGN}.png" and "logos/{NETWORK}.png",
        // joined as plain strings, so a base ending in "/" puts them under its path. The braces
        // are passed through unchanged. The device id serves as both the device id and the access
        // token, and an empty trace id is sent as null.
        return PlayerFactory(
            ClientConfiguration.Builder()
                .setApiKey(player.apiKey.orEmpty())
                .setBaseApiUrl(baseApiUrl)
                .setAffiliateLogoUrl(baseApiUrl + "logos/{CALLSIGN}.png")
                .setNetworkLogoUrl(baseApiUrl + "logos/{NETWORK}.png")
                .setDeviceId(deviceData.deviceId())
                .setJwtAccessToken(deviceData.deviceId())
                .setAdDebugParameter(debugSettings.traceId.ifEmpty { null })
                .create()
        )
    }

    /** A URL of the config, resolved against the config's own URL (an absolute one stays). */
    fun url(path: String): String = configUrl.toHttpUrl().resolve(path).toString()

    /**
     * Starts loading the config, and the home layout once the config is there.
     */
    fun initialize(application: Application) {
        // Launched on the IO scope, so the caller returns at once and results arrive through
        // state.
        scope.launch {
            // Set first so that a repeated call shows Loading again while it fetches.
            mutableState.value = ConfigState.Loading
            try {
                // A blocking fetch. A network error, a non-success status or unreadable JSON all
                // land in the catch below.
                val config = get(configUrl.toHttpUrl(), FoxConfig::class.java)
                // Loaded is a subclass of Ready, so every Ready check accepts it. It must be set
                // before refresh, which returns early otherwise.
                mutableState.value = ConfigState.Loaded(config)
                // refresh starts its own coroutine, so its failures are reported there and never
                // reach this catch.
                resultStore.refresh()
                // Fetches the same URL a second time, decoded as Config, synchronously on this
                // coroutine. runCatching inside load keeps its failures out of this catch.
                this@ConfigInteractor.config.load()
            } catch (e: Exception) {
                // The error is reported along with the config URL, and Failed carries it to
                // collectors of state.
                networkErrorDelegate.report(e, configUrl)
                mutableState.value = ConfigState.Failed(e)
            }
        }
    }

    /**
     * Only stores the value. Nothing is published, so readers see the new state the next time they
     * read locationState.
     */
    fun update(locationState: LocationState) {
        this.locationState = locationState
    }

    /** The JSON at the URL, read as the given type. */
    fun <T> fetch(url: HttpUrl, type: Class<T>): T = get(url, type)

    /**
     * Synchronous: execute blocks the calling thread, so callers run get on the IO scope or under
     * withContext(Dispatchers.IO). use closes the response on every path. A status outside 200–299
     * throws an IOException naming the code and URL, such as "HTTP 404 for …". A body that decodes
     * to null, such as the JSON literal null, also throws.
     */
    private fun <T> get(url: HttpUrl, type: Class<T>): T {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            return moshi.adapter(type).fromJson(response.body!!.source()) ?: throw IOException("empty body: $url")
        }
    }

    /**
     * The home layout's components, from the config's home path; null until they are loaded.
     */
    inner class ResultStore {
        /**
         * null means the layout has not loaded yet. A failed refresh leaves the previous value in
         * place, so the value stays null until some load succeeds.
         */
        private val mutableResults = MutableStateFlow<List<Component>?>(null)
        val results: StateFlow<List<Component>?> = mutableResults.asStateFlow()

        /**
         * Does nothing until the state is Ready. The fetch runs in a new coroutine on the
         * interactor's scope, which this inner class shares.
         */
        fun refresh() {
            val config = (state.value as? ConfigState.Ready)?.config ?: return
            scope.launch {
                try {
                    // The home path is resolved against the config URL, so a relative path is read
                    // from the config's folder.
                    val url = configUrl.toHttpUrl().resolve(config.apis.orchestrator.layoutEndpoints.home)!!
                    val data = get(url, FoxLayout::class.java).data
                    // Sections are joined in the order pre, main, post, skipping absent sections
                    // and null entries. For example, pre null, main [A, null, B] and post [C] give
                    // [A, B, C].
                    mutableResults.value =
                        listOfNotNull(data.preContent, data.mainContent, data.postContent).flatten().filterNotNull()
                } catch (e: Exception) {
                    // Reported with the home path rather than the full URL. The results are left
                    // unchanged.
                    networkErrorDelegate.report(e, config.apis.orchestrator.layoutEndpoints.home)
                }
            }
        }
    }
}
