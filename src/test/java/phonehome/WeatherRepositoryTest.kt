/*
 * Tests the weather repository against a mock server. It checks that a request carries the saved
 * units and the range's day count, that a cached answer is served without a second request, and
 * that an HTTP error becomes an error result. Units are saved in the app's DataStore, which
 * tearDown clears after it stops the server.
 */
package phonehome

import app.network.ApiResult
import app.network.ApiResultCallAdapterFactory
import app.persistence.DataStoreUnitsPersistence
import app.persistence.Units
import app.repository.FoxWeatherRepositoryImpl
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import java.time.Clock
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class WeatherRepositoryTest {
    private val server = MockWebServer()

    /**
     * Retrofit needs the trailing slash on the base URL; relative endpoint paths then resolve
     * under it, which is why the recorded paths start with /weather/.
     */
    private fun service(): FoxWeatherService = Retrofit.Builder()
        .baseUrl(server.url("/weather/"))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(FoxWeatherService::class.java)

    @After
    fun tearDown() {
        server.shutdown()
        // The app's DataStore lives as long as the test JVM: leave it empty for the next test.
        runBlocking { RuntimeEnvironment.getApplication().foxWeatherDataStore.edit { it.clear() } }
    }

    @Test
    fun aggregateAsksInSavedUnitsAndServesFromCache() = runBlocking {
        server.enqueue(MockResponse().setBody(AGGREGATE))
        val units = DataStoreUnitsPersistence(RuntimeEnvironment.getApplication())
        // Saved before the repository is built, so the request is expected to ask for metric
        // units.
        units.setUnit(Units.MetricUnits)
        val repository = FoxWeatherRepositoryImpl(service(), units, Clock.systemUTC())

        val first = repository.getAggregateWeather(40.7f, -74.0f, FoxWeatherService.ForecastRange.SEVEN, saveToCache = true)
        val request = server.takeRequest()
        // The comma between latitude and longitude is percent-encoded as %2C, and
        // ForecastRange.SEVEN appears as day_count=7.
        assertEquals("/weather/aggregate?latlong=40.7%2C-74.0&units=metric&day_count=7", request.path)
        val forecast = (first as ApiResult.ReadStateLoaded<CurrentWeatherForecast>).value
        assertEquals("New York", forecast.location.city)
        // AGGREGATE builds one hourly entry for each number from 10 to 14, five entries in all.
        assertEquals(5, forecast.hourly?.size)

        // A second ask within the cache time does not reach the server.
        val second = repository.getAggregateWeather(40.7f, -74.0f, FoxWeatherService.ForecastRange.SEVEN, useCache = true)
        // An equal result with the request count still at 1 shows that the second answer came from
        // the cache filled by saveToCache.
        assertEquals(first, second)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun serverErrorBecomesErrorResult() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = FoxWeatherRepositoryImpl(
            service(), DataStoreUnitsPersistence(RuntimeEnvironment.getApplication()), Clock.systemUTC()
        )
        // No units are saved in this test; the 500 response comes back as ApiResult.Error rather
        // than as a thrown exception.
        val result = repository.getAggregateWeather(1f, 2f, FoxWeatherService.ForecastRange.FIFTEEN, saveToCache = true)
        assertTrue(result is ApiResult.Error)
        assertTrue(server.takeRequest().path!!.endsWith("day_count=15"))
    }

    companion object {
        /**
         * Hourly entries are generated from a range, and each number serves as both the hour and
         * the temperature.
         */
        val AGGREGATE = """
            {"data":{"location":{"latitude":40.7,"longitude":-74.0,"city":"New York","region":"NY","country":"US"},
             "current":{"icon_code":32,"is_day":true,"description":"Sunny","temperature":{"actual":70,"feels_like":71.5}},
             "hourly":[${(10..14).joinToString(",") { """{"time":"2024-05-01T$it:00:00-04:00","temperature":{"actual":$it,"feels_like":$it.5},"icon_code":30}""" }}],
             "alerts":[]}}
        """.trimIndent()
    }
}
