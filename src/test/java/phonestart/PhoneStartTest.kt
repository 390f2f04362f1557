/*
 * Starts MainActivity twice with one accepted-terms step in between. With an empty store the app
 * opens on the welcome destination with the bottom navigation gone. After WelcomeDataSourceImpl
 * accepts the terms, a second start opens home with the navigation visible. Each bottom tab,
 * ending back at home, must then become the current destination.
 */
package phonestart

import android.os.Looper
import android.view.View
import app.welcome.WelcomeDataSourceImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valroto.weather.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneStartTest {

    @Before
    fun clearStore() = PhoneStart.clearStore()

    @After
    fun stopApp() = PhoneStart.stopApp()

    @Test
    fun showsWelcomeUntilTermsAreAcceptedThenHome() {
        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get()
            assertEquals(R.id.nav_welcome, PhoneStart.currentDestination(activity))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        }

        // Accepting the terms between the two starts is the only thing that makes the second start
        // differ; both activities share the same application and store.
        runBlocking { WelcomeDataSourceImpl(RuntimeEnvironment.getApplication()).acceptTerms() }

        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get()
            // Runs pending main-looper tasks so the navigation set up during start has settled
            // before the destination is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.nav_home, PhoneStart.currentDestination(activity))
            val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
            assertEquals(View.VISIBLE, navView.visibility)

            // The bottom tabs switch destinations.
            for (tab in listOf(R.id.nav_plan, R.id.nav_read, R.id.nav_radar, R.id.nav_watch, R.id.nav_home)) {
                navView.selectedItemId = tab
                // Selecting a tab posts its navigation; idling the looper applies it before the
                // check.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(tab, PhoneStart.currentDestination(activity))
            }
        }
    }
}
