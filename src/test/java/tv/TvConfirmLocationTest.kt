/*
 * Both tests start NavHostActivity on a television configuration against the stub server. Each
 * waits for the config to be Ready and then navigates to the confirm-location screen. In the
 * first, Raleigh is saved beforehand: the screen must show that name, and confirming must reach
 * home with Raleigh still saved. In the second, nothing is saved and coarse location is granted:
 * the screen must show confirm_location_none, and confirming must lead to the
 * location-services-disabled screen. The profile client is destroyed after each test.
 */
package tv

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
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
 * Location confirmation shows the saved location and, confirmed, keeps it and goes home; with no
 * location found it says that location services are off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvConfirmLocationTest {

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
    fun theSavedLocationConfirmedGoesHome() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // Saved before the activity starts, so the confirm screen has a saved location to show.
        app.configInteractor.savedLocationsProvider.save(SavedLocation("Raleigh", 35.78, -78.64))
        val host = open(app)
        val root = host.window.decorView
        // findViewById can return null until the fragment's view exists, hence the safe call
        // inside waitFor.
        waitFor { root.findViewById<TextView>(R.id.location_name)?.text == "Raleigh" }
        root.findViewById<View>(R.id.confirm_button)!!.performClick()
        waitFor { destination(host) == R.id.homeFragment }
        // first() takes the current value of the saved-location flow; a null location yields a
        // null name and fails the comparison.
        assertEquals("Raleigh", runBlocking { app.configInteractor.savedLocationsProvider.getSavedLocation().first()?.name })
    }

    @Test
    fun noLocationFoundSaysLocationServicesAreOff() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // Permission is granted but no location is saved, so the screen is expected to show the
        // no-location text.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = open(app)
        val root = host.window.decorView
        waitFor { root.findViewById<TextView>(R.id.location_name)?.text == app.getString(R.string.confirm_location_none) }
        root.findViewById<View>(R.id.confirm_button)!!.performClick()
        waitFor { destination(host) == R.id.location_serv_disabled }
    }

    private fun open(app: FoxApplication): NavHostActivity {
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        // Navigation is issued only after the config is Ready.
        waitFor { app.configInteractor.state.value is config.ConfigState.Ready }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.confirmLocationFragment))
        return host
    }

    /**
     * Returns null while the navigation controller has no current destination.
     */
    private fun destination(host: NavHostActivity) =
        (host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id
}
