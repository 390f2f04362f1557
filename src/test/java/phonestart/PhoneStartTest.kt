package phonestart

import android.os.Looper
import android.view.View
import app.welcome.WelcomeDataSourceImpl
import com.valroto.weather.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    @Test
    fun showsWelcomeUntilTermsAreAcceptedThenHome() {
        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get()
            assertEquals(R.id.nav_welcome, PhoneStart.currentDestination(activity))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        }

        runBlocking { WelcomeDataSourceImpl(RuntimeEnvironment.getApplication()).acceptTerms() }

        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.nav_home, PhoneStart.currentDestination(activity))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view).visibility)
        }
    }
}
