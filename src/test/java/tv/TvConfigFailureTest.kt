/*
 * A single queued 500 answers the config request. The test starts SplashActivity with coarse
 * location granted and waits until the config state becomes Failed. It then expects a reported
 * network error, no stored result, exactly one request, and NavHostActivity among the activities
 * the splash started. A fresh NavHostActivity must then show the home network-error view.
 */
package tv

import android.Manifest
import android.os.Looper
import android.view.View
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import com.valroto.weather.ui.SplashActivity
import config.ConfigState
import network.NetworkError
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * When the config server fails, the start still reaches the navigation host, with the failure
 * reported and no home layout requested.
 */
@RunWith(RobolectricTestRunner::class)
class TvConfigFailureTest {

    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            // Only one response is queued, and requestCount must be 1 below, so no retry is
            // expected.
            server.enqueue(MockResponse().setResponseCode(500))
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
    fun configFailureIsReportedAndTheAppStillOpensTheNavigationHost() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Alternates idling the main looper with 50 ms sleeps for up to 100 rounds, about five
        // seconds. If Failed never arrives, the loop ends by count and the assert below fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (app.configInteractor.state.value is ConfigState.Failed) break
            Thread.sleep(50)
        }
        // One more idle runs any tasks posted while the failure was handled.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(app.configInteractor.state.value is ConfigState.Failed)
        assertTrue(app.configInteractor.networkErrorDelegate.errors().value is NetworkError.Error)
        assertNull(app.configInteractor.resultStore().results.value)
        assertEquals(1, server.requestCount)
        // nextStartedActivity removes and returns one intent at a time, and null ends the
        // sequence, so this drains every activity the splash started.
        val opened = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.contains(NavHostActivity::class.java.name))

        // home says that the network failed
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        waitFor { host.findViewById<View?>(R.id.home_network_error)?.visibility == View.VISIBLE }
    }
}
