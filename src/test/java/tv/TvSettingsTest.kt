/*
 * Checks that Settings, opened from the side menu, lists its items and pages through them with
 * values from the served config. A saved location makes the first page show its name. The test
 * clicks the nearest clickable ancestor of the "Settings" label, then presses the secondary button
 * and moves focus. After each step it reads the current page through pageText, which picks the
 * RecyclerView child bound to the pager's current position.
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
import locations.SavedLocation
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
import java.io.File

/**
 * Settings, opened from the side menu, pages through its pages with the served config's values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvSettingsTest {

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
    fun settingsFromTheSideMenuPagesThroughItsPages() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // This saved location's name is what the first settings page is expected to show.
        app.configInteractor.savedLocationsProvider.save(SavedLocation("Raleigh", 35.78, -78.64))
        val root = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().window.decorView
        waitFor { texts(root, R.id.paging_shelf_title_tv).isNotEmpty() }

        val settingsRow = views(root, TextView::class.java).single { it.id == R.id.side_menu_item_label && it.text == "Settings" }
        // The label itself has no click listener, so its parents are walked to the first view that
        // has one.
        generateSequence(settingsRow as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The pager can exist before any page has been bound, so the wait also requires some
        // page_text to be non-empty.
        waitFor { root.findViewById<View>(R.id.settings_content_pager) != null && texts(root, R.id.page_text).any { it.isNotEmpty() } }

        val pager = root.findViewById<ViewPager2>(R.id.settings_content_pager)
        val items = root.findViewById<ViewGroup>(R.id.settings_items)
        // The item labels in view order. The steps below show that items 0, 1 and 2 correspond to
        // pager positions 0, 1 and 2.
        assertEquals(listOf("Manage locations", "Feedback", "Privacy policy", "Units", "Terms of use", "Get the app", "Your privacy choices"), views(items, TextView::class.java).map { it.text.toString() })
        assertEquals("Raleigh", pageText(pager))
        // The logout button is expected to be visible on this settings screen.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.logout_button).visibility)

        // The secondary button moves the pager to position 1, whose page shows the feedback
        // address from the config.
        root.findViewById<View>(R.id.secondary_button).performClick()
        waitFor { pager.currentItem == 1 && pageText(pager) == "feedback@weather.example" }

        // Focus alone moves the pager to position 2. Only the third item is then selected, so item
        // selection follows the current page.
        root.findViewById<View>(R.id.privacy_button).requestFocus()
        waitFor { pager.currentItem == 2 && pageText(pager) == "http://127.0.0.1:8080/privacy" }
        assertEquals(listOf(false, false, true), (0 until 3).map { items.getChildAt(it).isSelected })
    }

    /** The text of the page that the pager shows. */
    private fun pageText(pager: ViewPager2): String {
        // single throws if no attached child, or more than one, is at the current position, and
        // the return type is non-null. So this helper is only called once a wait has seen the
        // page.
        val recycler = pager.getChildAt(0) as RecyclerView
        val page = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .single { recycler.getChildAdapterPosition(it) == pager.currentItem }
        return page.findViewById<TextView>(R.id.page_text).text.toString()
    }

}
