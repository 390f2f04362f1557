/*
 * Checks the widget's hourly model built straight from the shared forecast sample, first in
 * feels-like mode and then with no hourly entries.
 */
package phonehome

import app.persistence.TemperatureType
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.StringResources
import weather.widget.toHourlyWidgetUiModel

@RunWith(RobolectricTestRunner::class)
class HourlyWidgetUiModelTest {
    private val forecast = Json.decodeFromString(CurrentWeatherForecast.serializer(), AGGREGATE_DATA)
    private val strings = StringResources(RuntimeEnvironment.getApplication())

    @Test
    fun feelsLikeTypeShowsFeelsLikeTemperatures() {
        val model = forecast.toHourlyWidgetUiModel(40.7f, -74.0f, true, "Home", strings, TemperatureType.FeelsLikeType)
        // The fifth hour's feels-like is 15.9, yet it shows 15°, so the fraction is cut rather
        // than rounded.
        assertEquals("15°", model.hourConditions.last().temperature)
        assertEquals("Home", model.locationName)
    }

    @Test
    fun anEmptyHourlyListShowsPlaceholders() {
        val model = forecast.copy(hourly = emptyList()).toHourlyWidgetUiModel(40.7f, -74.0f, true, "Home", strings, TemperatureType.ActualType)
        // Even with no hours a first slot exists, and it shows --°.
        assertEquals("--°", model.hourConditions.first().temperature)
    }

    companion object {
        /**
         * Each hour n from 10 to 15 has an actual temperature of n and a feels-like of n+1 plus
         * .9, for example 14 and 15.9. HourlyWidgetTest wraps this object in a data field.
         */
        val AGGREGATE_DATA = """
            {"location":{"latitude":40.7,"longitude":-74.0,"city":"New York","admin_district_code":"NY","country":"US"},
             "current":{"icon_code":32,"is_day":true,"description":"Sunny","temperature":{"actual":70,"feels_like":71.5}},
             "hourly":[${(10..15).joinToString(",") { """{"time":"2024-05-01T$it:00:00-04:00","temperature":{"actual":$it,"feels_like":${it + 1}.9},"icon_code":30}""" }}],
             "alerts":[{"issue_time":null,"effective_time":null,"expire_time":null,"event_description":"Heat","headline_text":"Heat advisory",
                        "attribution":{"office_name":null,"office_admin_district_code":null,"office_country_code":null,"source":"NWS","disclaimer":null},"admin_district_code":"NY","area_name":"Manhattan"}]}
        """.trimIndent()
    }
}
