/*
 * Exercises search in the TV build end to end against a mock server. The companion's dispatcher
 * records every request that carries a "q" parameter in queries, answers the query "fail" with 500
 * and serves everything else from the shared stub data. The test saves a location, then opens
 * Search by clicking the nearest clickable ancestor of its side-menu label. It types queries with
 * type and checks the grid, the play request handed to the stream loader, and the failure message.
 */
package tv

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import asset.VodAsset
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import locations.SavedLocation
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.time.Duration

/**
 * Search, opened from the side menu, shows the served videos of a query four to a row and plays the
 * pressed one; a failed search says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvSearchTest {

    companion object {
        private val server = MockWebServer()
        /**
         * Shared by the class and never cleared, so the exact-list assertion holds only while this
         * class has a single test.
         */
        private val queries = mutableListOf<String>()

        @BeforeClass
        @JvmStatic
        fun serve() {
            val stubData = TvStartTest.StubData(File("stubs/data/tv"))
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Requests without "q" are config, layout and other stub fetches, so they go
                    // straight to the stub data unrecorded.
                    val query = request.requestUrl!!.queryParameter("q") ?: return stubData.dispatch(request)
                    // A search for "storm" that asks from offset 0 is recorded as "storm from 0".
                    // If the from parameter is missing, the entry ends in "null".
                    queries += "$query from ${request.requestUrl!!.queryParameter("from")}"
                    return if (query == "fail") MockResponse().setResponseCode(500) else stubData.dispatch(request)
                }
            }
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
    fun searchFromTheSideMenuShowsResultsAndPlaysThePressedOne() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // Saved before the activity is built, so the app starts with a location stored. The test
        // then waits for home's paging shelf title.
        app.configInteractor.savedLocationsProvider.save(SavedLocation("Raleigh", 35.78, -78.64))
        val root = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().window.decorView
        waitFor { views(root, TextView::class.java).any { it.id == R.id.paging_shelf_title_tv } }
        val searchRow = views(root, TextView::class.java).single { it.id == R.id.side_menu_item_label && it.text == "Search" }
        // The label has no click listener of its own. Walking up its parents finds the first view
        // that has one, and first throws if no ancestor does.
        generateSequence(searchRow as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { root.findViewById<View>(R.id.search_bar) != null }

        type(root, "storm")
        val results = root.findViewById<RecyclerView>(R.id.results_list)
        waitFor { titles(results).size == 5 }
        // Exactly one search request went out, from offset 0, so all five results came from one
        // page.
        assertEquals(listOf("storm from 0"), queries)
        assertEquals(4, (results.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Storm Watch", "Morning Outlook", "Winter Storm Names", "Hurricane Season Recap", "Weekend Forecast"), titles(results))
        // Pressing down from the search bar must land on the results grid.
        assertEquals(R.id.results_list, root.findViewById<View>(R.id.search_bar).nextFocusDownId)

        // Child 2 is the third tile, "Winter Storm Names". The pending request keeps the whole
        // result list and records the pressed index as its start.
        results.getChildAt(2).performClick()
        waitFor { app.configInteractor.streamLoaderInteractor.pending != null }
        val request = app.configInteractor.streamLoaderInteractor.pending!!
        assertEquals(2, request.startIndex)
        assertEquals(listOf("vod-101", "vod-102", "vod-103", "vod-104", "vod-105"), request.assets.map { (it as VodAsset).mediaId })

        type(root, "fail")
        // The same search bar is reused. The 500 must appear as a message naming the query in the
        // loading view, which the next line checks is visible.
        waitFor { root.findViewById<TextView>(R.id.loading_message).text.toString() == "No results for \"fail\"" }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.search_loading_view).visibility)
    }

    private fun type(root: View, text: String) {
        root.findViewById<EditText>(R.id.search_bar).setText(text)
        // Advances the main looper's clock by 400 ms, running any work that typing posted with a
        // delay up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Collects result titles in view order, so only tiles bound in the RecyclerView are counted.
     */
    private fun titles(list: View) = views(list, TextView::class.java).filter { it.id == R.id.search_result_title }.map { it.text.toString() }
}
