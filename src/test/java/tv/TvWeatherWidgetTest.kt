/*
 * Builds the TV weather widgets inside a running NavHostActivity, served by its own MockWebServer
 * with TvStartTest's file dispatcher and the same config property. The tests check that the alt
 * widget holds the app's screen router and that the weather widget shows the saved location, the
 * given weather and its wind and precipitation. They also build a week view that has no days.
 */
package tv

import android.widget.TextView
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import com.valroto.weather.ui.widget.weatherwidget.WeatherWidgetAltView
import com.valroto.weather.ui.widget.weatherwidget.WeatherWidgetView
import com.valroto.weather.ui.widget.weeklyforecast.WeeklyForecastView
import f5.WeatherData
import forecast.WeeklyForecast
import locations.SavedLocation
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The weather widgets, built in the running TV app, get the app's objects while they are built; the
 * weather widget shows the saved location's name and the weather it is given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvWeatherWidgetTest {

    companion object {
        /**
         * This class's own server, answered by the same file lookup as TvStartTest.
         */
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            server.dispatcher = TvStartTest.StubData(File("stubs/data/tv"))
            server.start()
            System.setProperty("tv.config.url", server.url("/config").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("tv.config.url")
            server.shutdown()
        }
    }

    @After
    fun stopProfileClient() = FoxKitProfileApiProvider.destroy()

    @Test
    fun widgetsAreBuiltWithTheAppsObjectsAndShowTheWeather() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // Saved before the host is built; the widget is expected to show "Raleigh".
        app.configInteractor.savedLocationsProvider.save(SavedLocation("Raleigh", 35.78, -78.64))
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()

        // assertSame requires the very same router object.
        assertSame(app.configInteractor.screenRouter, WeatherWidgetAltView(host, null).screenRouter)
        val widget = WeatherWidgetView(host, null)
        // The assertions below read these values back. 61 shows as the temperature, 68 as the
        // high, 9 as wind speed and 40 as precipitation, and the single detail makes one row.
        widget.setData(WeatherData(12, 61, 68, 9, 40, true, listOf(WeatherData.Detail("Humidity", "80%"))))
        fun text(id: Int) = widget.findViewById<TextView>(id).text.toString()
        // The location name is waited for instead of being read at once.
        waitFor { text(R.id.location_name) == "Raleigh" }
        assertEquals(listOf("Rain", "61°", "High 68°"), listOf(text(R.id.condition_label), text(R.id.temperature), text(R.id.high_low)))
        assertEquals(1, widget.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.details_list).adapter!!.itemCount)

        // a week without days shows its title
        val week = WeeklyForecastView(host, null).apply { setData(WeeklyForecast("This week", emptyList())) }
        assertEquals("This week", week.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun windAndPrecipitationAreNotShownAsTemperatures() {
        val widget = WeatherWidgetView(Robolectric.buildActivity(NavHostActivity::class.java).setup().get(), null)
        widget.setData(WeatherData(12, 61, 68, 9, 40, true, emptyList()))
        // Wind shows as the bare number "9" and precipitation as "40%", neither with the degree
        // sign.
        assertEquals(listOf("9", "40%"), listOf(R.id.wind_speed, R.id.precipitation).map { widget.findViewById<TextView>(it).text.toString() })
    }
}
