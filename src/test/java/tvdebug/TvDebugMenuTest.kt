/*
 * Opens the settings' debug menu in the running TV app and works through its controls. It reaches
 * the page through the debug menu button and checks the config, environment and location the page
 * reports. Then it uses the page to change the saved location and the debug settings. The test
 * waits for the config to be Ready before opening settings, and after each change it waits for the
 * screen to catch up before reading it.
 */
package tvdebug

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import locations.SavedLocation
import navigation.NavCommand
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.TvStartTest
import tv.views
import tv.waitFor
import java.io.File

/**
 * The settings' debug menu button opens the debug menu page: it shows the config state, the
 * environment and the saved location, saves a sample city as the location and keeps a trace id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvDebugMenuTest {

    companion object {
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
    fun debugMenuPageShowsStateAndKeepsLocationAndTraceId() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // Saved before the host starts, so the page has a location to report when it opens.
        app.configInteractor.savedLocationsProvider.save(SavedLocation("Raleigh", 35.78, -78.64))
        val root = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().window.decorView
        waitFor { app.configInteractor.state.value is config.ConfigState.Ready }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.section_email_forecast_button_1))
        // The config came at start, so the debug menu button shows without the hidden presses.
        waitFor { root.findViewById<View>(R.id.debug_menu_button)?.visibility == View.VISIBLE }

        // The click turns the settings pager rather than opening a new screen, so the page is
        // found through the pager's current item.
        root.findViewById<View>(R.id.debug_menu_button).performClick()
        val pager = root.findViewById<ViewPager2>(R.id.settings_content_pager)
        waitFor { pager.currentItem == 7 && root.findViewById<TextView>(R.id.debug_location_text)?.text == "Location: Raleigh" }
        assertEquals("Config: Loaded", root.findViewById<TextView>(R.id.debug_config_text).text.toString())
        val environment = root.findViewById<TextView>(R.id.debug_environment_text).text.toString()
        // Only the prefix up to the device label is compared; whatever follows it is not checked.
        assertTrue(environment, environment.startsWith("Environment: ● PROD  ○ STAGING | device "))
        // The adapter count is the number of items the icon list was given, not how many are laid
        // out.
        assertEquals(48, root.findViewById<RecyclerView>(R.id.debug_weather_icons).adapter!!.itemCount)

        // single() fails if no button carries that label, or if more than one does.
        views(root, Button::class.java).single { it.text == "Durham, NC 27701" }.performClick()
        waitFor { root.findViewById<TextView>(R.id.debug_location_text).text == "Location: Durham" }
        // runBlocking with first() reads the current value of the saved-location flow, which shows
        // the click stored the location and did not only change the label.
        assertEquals(SavedLocation("Durham", 35.9940, -78.8986), runBlocking { app.configInteractor.savedLocationsProvider.getSavedLocation().first() })

        root.findViewById<EditText>(R.id.debug_trace_id).setText("trace-1")
        root.findViewById<View>(R.id.debug_save_button).performClick()
        // The click is handled synchronously, so the trace id can be read back at once with no
        // waiting.
        assertEquals("trace-1", app.configInteractor.debugSettings().traceId)
        root.findViewById<View>(R.id.debug_flag_switch).performClick()
        assertEquals(true, app.configInteractor.debugSettings().flag.value)
        root.findViewById<View>(R.id.debug_reset_button).performClick()
        // Reset is expected to clear both at once: an empty trace id and the flag back to false.
        assertEquals("" to false, app.configInteractor.debugSettings().run { traceId to flag.value })
    }
}
