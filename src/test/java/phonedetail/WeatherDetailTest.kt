/*
 * Robolectric tests of the weather detail and alerts view models, their row view holders and the
 * UI-model builders. Network tests enqueue the aggregate fixture and build a repository over
 * Retrofit with the ApiResult call adapter and a kotlinx-serialization converter, with units first
 * set to imperial. The detail test collects the forecast flow into an AtomicReference, waits until
 * a loaded state comes, then binds the adapter's rows and clicks them to open alerts and to switch
 * to daily mode. The other tests decode JSON themselves and check the alert attribution text,
 * graph and details binding, and the current-conditions model when data is missing.
 */
package phonedetail

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import app.legend.DataStoreNotificationPersistence
import app.locations.DataStoreRecentlyViewedPersistence
import app.locations.LocationManager2
import app.locationupdate.LocationPermissionManager
import app.network.ApiResult
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreLocationPersistence
import app.persistence.DataStoreTemperatureTypePersistence
import app.persistence.DataStoreUnitsPersistence
import app.persistence.TemperatureType
import app.persistence.Units
import app.repository.FoxWeatherRepositoryImpl
import app.weather.alerts.WeatherAlertItemUiModel
import app.weather.alerts.toWeatherAlertItemUiModel
import app.weather.detail.ForecastAdapter
import app.weather.detail.WeatherDetailSectionsWithThemeUiModel
import app.weather.detail.DetailState
import app.weather.detail.ForecastDetailsViewHolder
import app.weather.detail.ForecastGraphViewHolder
import app.weather.detail.buildCurrentUiModel
import app.weather.detail.buildDetailItems
import kotlinx.serialization.json.jsonObject
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.network.json.WeatherAlert
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.alerts.WeatherAlertsViewModel
import com.valroto.weather.android.ui.detail.DetailMode
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import com.valroto.weather.android.ui.detail.WeatherDetailViewModel
import java.io.File
import java.time.Clock
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import phonehome.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.StringResources
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The weather detail and alerts screens' view models on the stand-in server's aggregate forecast.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * ignoreUnknownKeys lets the fixture carry fields the models don't declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Read from a path relative to the working directory in which the tests run.
     */
    private val aggregate = File("stubs/data/phone/aggregate.json").readText()

    // DataStore keeps one store per name across tests: start from the default units.
    private fun repository() = FoxWeatherRepositoryImpl(
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(FoxWeatherService::class.java),
        DataStoreUnitsPersistence(context).also { runBlocking { it.setUnit(Units.ImperialUnits) } },
        Clock.systemUTC()
    )

    /**
     * Only the server is released; the DataStore files remain, which is why repository() resets
     * the units each time.
     */
    @After
    fun tearDown() = server.shutdown()

    @Test
    fun detailShowsThePlacesForecastAndSwitchesMode() {
        // One response for the one aggregate request, whose path is checked after the first loaded
        // state.
        server.enqueue(MockResponse().setBody(aggregate))
        val place = Place("nyc", 40.71f, -74.01f, "US", "United States", "NY", "New York", "US", "New York")
        // Always denies, so no device location is used for the place.
        val noPermission = object : LocationPermissionManager {
            override fun isPermissionGranted() = false
        }
        // Kept in a variable so the test can read what the view model recorded.
        val recentlyViewed = DataStoreRecentlyViewedPersistence(context, Clock.systemUTC())
        // The key "detailArgs" is where the view model reads its arguments.
        val vm = WeatherDetailViewModel(
            SavedStateHandle(mapOf("detailArgs" to WeatherDetailArguments(place))),
            repository(),
            LocationManager2(DataStoreLocationPersistence(context), DataStoreNotificationPersistence(context), noPermission),
            StringResources(context),
            DataStoreTemperatureTypePersistence(context),
            recentlyViewed,
            GlobalScope,
        )
        // Written by the collector on whatever thread emits and read by the test thread, hence the
        // atomic reference.
        val latest = AtomicReference<ApiResult<WeatherDetailSectionsWithThemeUiModel>>()
        // Unconfined starts the collector at once on this thread; the job is cancelled once the
        // daily state has been seen.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { vm.forecasts.collect { latest.set(it) } }
        // The default done accepts any loaded state, so this returns the first, the hourly one.
        val hourly = loaded(latest)
        // The comma in latlong is sent encoded as %2C, units come from repository(), and the
        // detail screen asks for 15 days where alerts ask for 7.
        assertEquals("/aggregate?latlong=40.71%2C-74.01&units=imperial&day_count=15", server.takeRequest().path)
        assertEquals("New York" to "New York, United States", vm.locationState.value)
        with(hourly.currentConditions) {
            assertEquals(listOf("New York, NY", "48°", "58°", "40°", "Wind Advisory"),
                listOf(locationName, currentTemperature, currentDayHighTemp, currentDayLowTemp, alertBadgeText))
        }
        // 49 hourly entries; the last has no temperature and shows "--°".
        assertEquals(49, hourly.timeline.size)
        assertEquals(listOf("44°", "8am", "Mon"), hourly.timeline[0].let { listOf(it.temperature, it.timeLabelLine1, it.timeLabelLine2) })
        assertEquals("--°", hourly.timeline.last().temperature)
        // Waits up to 5 seconds for the recently viewed store to hold the place.
        assertEquals(listOf(place), runBlocking { withTimeout(5000) { recentlyViewed.getAll().first { it.isNotEmpty() } } })

        // The screen's rows: the alert badge opens the place's alerts, the selector switches mode.
        val opened = mutableListOf<AlertsArgs>()
        // The first callback gets the mode a row selects and passes it to the view model; the
        // second records the alerts arguments a row opens.
        val adapter = ForecastAdapter({ vm.selectForecastMode(it) }, { opened += it })
        adapter.submitEntries(hourly)
        // A themed context, so the rows' layouts can resolve AppTheme attributes while they
        // inflate.
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.AppTheme))
        // Creates and binds each position's holder directly, with no RecyclerView, one row per
        // item type.
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }.itemView
        }
        assertEquals("48°", rows[0].findViewById<TextView>(R.id.current_condition_temperature).text.toString())
        rows[0].findViewById<View>(R.id.alert_badge).performClick()
        // The alert badge opens alerts for the place's own coordinates.
        assertEquals(listOf(AlertsArgs(40.71f, -74.01f)), opened)
        // Row 1 is the mode selector; its daily button makes the view model emit a DAILY state.
        rows[1].findViewById<View>(R.id.daily).performClick()

        // Waits past the hourly state until the selector reports DAILY.
        val daily = loaded(latest) { it.modeSelector.mode == DetailMode.DAILY }
        // Cancelled before the checks so the GlobalScope collector doesn't outlive the test.
        collecting.cancel()
        // 15 daily entries, matching day_count=15 in the request.
        assertEquals(15, daily.timeline.size)
        assertEquals(listOf("58°", "Mon", "14"), daily.timeline[0].let { listOf(it.temperature, it.timeLabelLine1, it.timeLabelLine2) })
    }

    private fun loaded(
        latest: AtomicReference<ApiResult<WeatherDetailSectionsWithThemeUiModel>>,
        done: (WeatherDetailSectionsWithThemeUiModel) -> Boolean = { true },
    ): WeatherDetailSectionsWithThemeUiModel {
        // Ready once the latest value is ReadStateLoaded and passes done.
        awaitMain { latest.get().let { it is ApiResult.ReadStateLoaded && done(it.value) } }
        return (latest.get() as ApiResult.ReadStateLoaded).value
    }

    @Test
    fun alertsListTheAggregatesAlerts() {
        server.enqueue(MockResponse().setBody(aggregate))
        // "alertsArgs" is the key that carries the coordinates.
        val vm = WeatherAlertsViewModel(
            SavedStateHandle(mapOf("alertsArgs" to AlertsArgs(40.71f, -74.01f))),
            StringResources(context),
            repository(),
        )
        // Waits on the view model's own state.
        awaitMain { vm.alerts.value is ApiResult.ReadStateLoaded }
        val alerts = vm.alerts.value
        assertEquals(
            listOf(WeatherAlertItemUiModel(
                "Wind Advisory",
                "Expires Mon 6:00 pm",
                null,
                "Issued by National Weather Service - New York NY, Manhattan, NY, US"
            )),
            (alerts as ApiResult.ReadStateLoaded).value
        )
        // The alerts request asks for 7 days.
        assertEquals("/aggregate?latlong=40.71%2C-74.01&units=imperial&day_count=7", server.takeRequest().path)
    }

    @Test
    fun anAlertsAttributionLeavesOutItsMissingParts() {
        // Office code, country code and district are null here, while office, source and area are
        // set.
        val alert = json.decodeFromString(WeatherAlert.serializer(), """
            {"issue_time":null,"effective_time":null,"expire_time":null,"event_description":"Flood Watch","headline_text":"",
             "attribution":{"office_name":"Austin TX","office_admin_district_code":null,"office_country_code":null,"source":"NWS",
               "disclaimer":null},"admin_district_code":null,"area_name":"Travis"}
        """)
        // With the null parts left out, what remains is source, office and area, where the
        // aggregate's alert also shows the office's district, the area's district and the country.
        assertEquals("Issued by NWS - Austin TX, Travis", alert.toWeatherAlertItemUiModel(StringResources(context)).attribution)
    }

    @Test
    fun forecastGraphAndDetailsBindTheSelectedHour() {
        // The forecast model sits under "data" in the fixture, so only that object is decoded.
        val forecast = json.decodeFromString(CurrentWeatherForecast.serializer(),
            json.parseToJsonElement(aggregate).jsonObject.getValue("data").toString())
        val items = buildDetailItems(DetailMode.HOURLY, 2, 40.71f, -74.01f, forecast, StringResources(context), TemperatureType.ActualType)
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.AppTheme))
        val selected = mutableListOf<Int>()
        val graph = ForecastGraphViewHolder(parent) { selected += it }
        graph.bind(items.filterIsInstance<DetailState.ForecastGraph>().single())
        // 12 graph entries, and binding alone reports no selection.
        assertEquals(listOf(12, 0), listOf(graph.binding.chart.data.dataSets[0].entryCount, selected.size))
        // The bound chart starts with one highlight at x 4.
        assertEquals(4f, graph.binding.chart.highlighted!!.single().x)
        // With the listener flag set, highlighting x 6 in data set 0 reports index 3 through the
        // callback.
        graph.binding.chart.highlightValue(6f, 0, true)
        assertEquals(listOf(3), selected)
        val details = ForecastDetailsViewHolder(parent)
        details.bind(items.filterIsInstance<DetailState.ForecastDetails>().single())
        // The details row shows the phrase and the temperature for the actual-temperature type.
        assertEquals(listOf("Sunny", "43°"), listOf(details.binding.phrase.text, details.binding.feelsLikeOrActual.value.text).map { it.toString() })
    }

    @Test
    fun severalAlertsShowTheirCountAndMissingDaysShowDashes() {
        val forecast = json.decodeFromString(CurrentWeatherForecast.serializer(), """
            {"location":{"latitude":1.0,"longitude":2.0,"city":"Austin","country":"United States"},
             "alerts":[${List(2) { """{"issue_time":null,"effective_time":null,"expire_time":null,"event_description":"Flood Watch",
               "headline_text":"","attribution":{"office_name":null,"office_admin_district_code":null,"office_country_code":null,"source":"NWS","disclaimer":null},
               "admin_district_code":null,"area_name":""}""" }.joinToString(",")}]}
        """)
        val current = buildCurrentUiModel(1f, 2f, forecast, StringResources(context), TemperatureType.ActualType)
        // Two alerts make the badge read "2 Alerts", missing temperatures show "--°", and the name
        // joins city and country.
        assertEquals(listOf("Austin, United States", "2 Alerts", "--°", "--°", "--°"),
            with(current) { listOf(locationName, alertBadgeText, currentTemperature, currentDayHighTemp, currentDayLowTemp) })
    }
}
