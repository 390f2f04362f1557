/*
 * Runs the plan list view model end to end against a mock server that answers forecast requests by
 * coordinates, then checks the cards the model builds. The test saves three plans, collects
 * planItems on the view model's own scope into a local variable, and drains the main looper until
 * a loaded result arrives. It then toggles one plan's expansion and reads the rebuilt list.
 */
package phoneplanwatch

import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreUnitsPersistence
import app.plan.DataStorePlanPersistence
import app.plan.PlanRepositoryImpl
import app.repository.FoxWeatherRepositoryImpl
import app.repository.WatchContentRepositoryImpl
import app.watch.LiveStreamRepository
import app.watch.RepositoryLiveButtonHost
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.FoxVideoService
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.ui.plan.Plan
import com.valroto.weather.android.ui.plan.PlanCategory
import com.valroto.weather.android.ui.plan.PlanItem
import com.valroto.weather.android.ui.plan.PlanViewModel
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import privacy.DataStorePrivacyRepository
import resources.StringResources
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class PlanListTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /**
     * The reified type lets one builder create each service interface that the dependencies need,
     * all pointing at the same server.
     */
    private inline fun <reified T> service(): T = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Sunrise at 07:10 and sunset at 16:40 give the daylight of 9 hr 30 min that the single-day
     * card is checked for.
     */
    private fun day(date: LocalDate, high: Int, low: Int, phrase: String) =
        """{"date": "${date}T07:00:00-05:00", "max_temp": $high, "min_temp": $low, "icon_code": 32, "phrase": "$phrase",
            "sunrise": "${date}T07:10:00-05:00", "sunset": "${date}T16:40:00-05:00"}"""

    @Test
    fun eachPlanGetsItsForecastOrAnErrorCard() = runBlocking {
        val today = LocalDate.now()
        val party = Plan.create("Party", 10f, 20f, "Austin", today.plusDays(3), today.plusDays(3), false, PlanCategory.Party)
        val trip = Plan.create("Trip", 30f, 40f, "Denver", today.plusDays(5), today.plusDays(7), false, PlanCategory.Vacation)
        val lost = Plan.create("Lost", 50f, 60f, "Nowhere", today.plusDays(9), today.plusDays(9), false, PlanCategory.Other)
        server.dispatcher = object : Dispatcher() {
            // Plans at 10f,20f and 30f,40f turn into the latlong strings below. Any other plan,
            // here the one at 50f,60f, gets a 500 response, so its card is an error card.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.queryParameter("latlong")) {
                "10.0,20.0" -> MockResponse().setBody("""{"data": [${day(today.plusDays(3), 80, 60, "Sunny")}]}""")
                "30.0,40.0" -> MockResponse().setBody(
                    """{"data": [${(5L..7L).joinToString { day(today.plusDays(it), 70 + it.toInt(), 50, "Clear") }}]}""",
                )
                else -> MockResponse().setResponseCode(500)
            }
        }
        // The app's DataStore outlives a test, so plans saved by another test are cleared first.
        val persistence = DataStorePlanPersistence(context)
        // Deletes whatever the store already holds by passing the current saved list back.
        persistence.deletePlans(persistence.getSavedPlans().first())
        val plans = PlanRepositoryImpl(persistence)
        // Saved out of date order, so the sorted output cannot simply be insertion order.
        listOf(lost, trip, party).forEach { plans.savePlan(it) }
        val weather = FoxWeatherRepositoryImpl(service<FoxWeatherService>(), DataStoreUnitsPersistence(context), Clock.systemUTC())
        // The Unconfined scope starts its coroutines on the calling thread.
        val liveButtonHost = RepositoryLiveButtonHost(
            LiveStreamRepository(
                CoroutineScope(Dispatchers.Unconfined),
                WatchContentRepositoryImpl(service<FoxContentService>(), service<FoxVideoService>()),
            ),
        )
        val viewModel = PlanViewModel(weather, plans, StringResources(context), DataStorePrivacyRepository(context), liveButtonHost)
        var latest: ApiResult<List<PlanItem>> = ApiResult.Empty
        // viewModelScope runs on the main dispatcher, which under Robolectric advances only when
        // the main looper is idled, so latest changes only inside the loop of awaitItems.
        viewModel.viewModelScope.launch { viewModel.planItems.collect { latest = it } }

        suspend fun awaitItems(): List<PlanItem> {
            // The loop idles the looper and then yields with delay between checks; withTimeout
            // fails the test if no loaded result arrives within 10 s.
            withTimeout(10_000) {
                while (latest !is ApiResult.ReadStateLoaded) {
                    ShadowLooper.idleMainLooper()
                    delay(20)
                }
            }
            // Returns at once when latest is already loaded, so a caller that needs a newer value
            // must let it arrive first.
            return (latest as ApiResult.ReadStateLoaded).value
        }

        // Sorted by start date: a one-day card, a multi-day card showing its first two days, an error card.
        val items = awaitItems()
        val single = items[0] as PlanItem.SingleDayPlan
        // Party starts in 3 days, and its one forecast day has a high of 80 and a low of 60.
        assertEquals(listOf("Party", "80°", "60°", "Sunny", 3), listOf(single.title, single.highTemp, single.lowTemp, single.conditionPhrase, single.daysUntil))
        assertEquals("9 hr 30 min", single.daylightDuration)
        val multi = items[1] as PlanItem.MultiDayPlan
        assertEquals(PlanItem.MultiDayPlan.ExpandState.COLLAPSED, multi.expandState)
        // The trip's days 5 to 7 have highs of 70 plus the day offset, so 75 to 77; the collapsed
        // card shows only the first two.
        assertEquals(listOf("75°", "76°"), multi.forecastCells.map { it.highTemp })
        assertEquals(PlanItem.ErrorPlan(lost.id), items[2])

        // Expanding the multi-day card shows all of its days.
        viewModel.togglePlanExpanded(trip.id)
        // Lets the rebuilt list reach latest first; otherwise awaitItems would return the old
        // collapsed list straight away.
        ShadowLooper.idleMainLooper()
        val expanded = awaitItems()[1] as PlanItem.MultiDayPlan
        assertEquals(PlanItem.MultiDayPlan.ExpandState.EXPANDED, expanded.expandState)
        assertEquals(listOf("75°", "76°", "77°"), expanded.forecastCells.map { it.highTemp })
    }
}
