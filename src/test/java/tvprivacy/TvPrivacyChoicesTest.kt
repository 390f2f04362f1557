/*
 * Runs the TV app under Robolectric as a 1920×1080 television, with its config served by a
 * MockWebServer from the stub files in stubs/data/tv. The test opens the settings screen, clicks
 * the privacy choices button and checks the page the settings pager shows. The server and the
 * system property that points the app at it are set up once for the class, before any activity is
 * built. The profile API client is torn down after every test.
 */
package tvprivacy

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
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
import org.robolectric.annotation.Config
import tv.TvStartTest
import tv.waitFor
import java.io.File

/**
 * The settings page privacy choices shows the config's "SEP" address, filled in for this device
 * (no advertising data known: gender, birth year and age stay unfilled).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvPrivacyChoicesTest {

    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            server.dispatcher = TvStartTest.StubData(File("stubs/data/tv"))
            server.start()
            // Set only after start(), because url() needs the bound port. It must be in place
            // before the test builds the activity.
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
    fun privacyChoicesPageShowsTheFilledInSepAddress() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        val root = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().window.decorView
        // Navigation goes through the config interactor's router, so the config has to be Ready
        // first.
        waitFor { app.configInteractor.state.value is config.ConfigState.Ready }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.section_email_forecast_button_1))
        waitFor { root.findViewById<View>(R.id.privacy_choices_button) != null }
        val pager = root.findViewById<ViewPager2>(R.id.settings_content_pager)

        root.findViewById<View>(R.id.privacy_choices_button).performClick()
        val expected = "http://127.0.0.1:8080/privacy-choices?os=android&v=${Build.VERSION.RELEASE}&devices=1" +
            "&recs=2&test=CA&gender=_GENDER_&yob=_YOB_&age=_AGE_"
        // Build.VERSION.RELEASE follows the SDK Robolectric runs, so the expected text is built at
        // run time. The check waits because the page binds some time after the click.
        waitFor { page(pager)?.findViewById<TextView>(R.id.page_text)?.text?.toString() == expected }
        assertEquals("Your privacy choices", page(pager)!!.findViewById<TextView>(R.id.page_title).text.toString())
    }

    /** The page that the pager shows. */
    private fun page(pager: ViewPager2): View? {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. The shown page
        // is the child whose adapter position equals currentItem. Null comes back while that page
        // is not attached yet, hence the safe calls in the test.
        val recycler = pager.getChildAt(0) as RecyclerView
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { recycler.getChildAdapterPosition(it) == pager.currentItem }
    }
}
