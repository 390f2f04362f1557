/*
 * Checks that the units, terms and app-link settings pages show values from the served config.
 * Settings is opened through the screen router once the config state is Ready. Focusing or
 * clicking each button then waits until the pager's current page shows the expected text. pageText
 * reads the page at the pager's current position out of ViewPager2's internal RecyclerView.
 */
package tv

import android.view.View
import android.view.ViewGroup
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.Locale

/**
 * The settings pages units, terms of use and the app's store link show what the served config gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvSettingsPagesTest {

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
    fun unitsTermsAndAppPagesShowTheConfigsValues() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        val root = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().window.decorView
        // Settings is opened only once the config is Ready, since every page checked below shows a
        // config value.
        waitFor { app.configInteractor.state.value is config.ConfigState.Ready }
        app.configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.section_email_forecast_button_1))
        // Navigation completes asynchronously, so the pager is looked up only after it exists.
        waitFor { root.findViewById<View>(R.id.settings_content_pager) != null }
        val pager = root.findViewById<ViewPager2>(R.id.settings_content_pager)

        // Units is reached by focus rather than a click; focusing the button is enough to move the
        // pager to its page.
        root.findViewById<View>(R.id.units_button).requestFocus()
        // The expected text lists both units, with Imperial marked by the filled bullet.
        waitFor { pageText(pager) == "● Imperial\n○ Metric" }
        root.findViewById<View>(R.id.terms_button).performClick()
        // The terms page text ends in the default locale's language, so the expected value is
        // built from Locale.getDefault rather than fixed.
        waitFor { pageText(pager) == "http://127.0.0.1:8080/terms?lang=" + Locale.getDefault().language }
        root.findViewById<View>(R.id.mobile_app_button).performClick()
        waitFor { pageText(pager) == "Get the Weather app: https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID" }
    }

    /** The text of the page that the pager shows. */
    private fun pageText(pager: ViewPager2): String? {
        // ViewPager2's first child is its internal RecyclerView, which can have neighbouring pages
        // attached. The page is picked by comparing adapter position with currentItem. A null
        // return while that page is not yet attached keeps the caller's wait polling instead of
        // throwing.
        val recycler = pager.getChildAt(0) as RecyclerView
        val page = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { recycler.getChildAdapterPosition(it) == pager.currentItem }
        return page?.findViewById<TextView>(R.id.page_text)?.text?.toString()
    }
}
