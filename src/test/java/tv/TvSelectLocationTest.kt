/*
 * Checks the location-selection screen against a mock server that serves the shared stub data. Two
 * locations are saved before the activity starts, and the screen is opened through the app's
 * screen router. A hand-rolled loop then idles the main looper until the config is loaded and the
 * list has buttons. Pressing one must make it the provider's selected location and move the
 * navigation controller to home.
 */
package tv

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import config.ConfigState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import locations.SavedLocation
import navigation.NavCommand
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Location selection lists the saved locations; the one pressed becomes the current location and
 * the screen moves on to home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvSelectLocationTest {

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

    @Test
    fun listsSavedLocationsAndKeepsTheSelection() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        val saved = app.configInteractor.savedLocationsProvider
        // Boston is saved before Denver. The assertion below expects the list in the reverse of
        // saving order.
        saved.save(SavedLocation("Boston", 42.36, -71.06))
        saved.save(SavedLocation("Denver", 39.74, -104.99))
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val navController = (host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.selectLocationFragment))

        var buttons = emptyList<Button>()
        // Up to 100 rounds of idling and a 50 ms sleep, roughly five seconds, with the sleep
        // letting background loading progress between idles. If time runs out, buttons stays empty
        // and the list assertion fails instead of the test hanging.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = host.findViewById<LinearLayout>(R.id.select_location_list)
            // All three conditions must hold together: the config loaded, the list inflated and
            // its rows added. Every child is cast to Button, so a row of any other type fails the
            // test.
            if (app.configInteractor.state.value is ConfigState.Loaded && list != null && list.childCount > 0) {
                buttons = (0 until list.childCount).map { list.getChildAt(it) as Button }
                break
            }
            Thread.sleep(50)
        }
        assertEquals(listOf("Denver", "Boston"), buttons.map { it.text.toString() })

        // Index 1 is Boston, the location saved first.
        buttons[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // selectedLocation is a flow; first() blocks the test thread until its current value
        // arrives.
        assertEquals("Boston", runBlocking { saved.selectedLocation().first() }!!.location.name)
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
    }
}
