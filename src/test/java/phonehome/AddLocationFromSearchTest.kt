/*
 * Drives the whole phone app from its start activity against a MockWebServer that answers each
 * request from a JSON file under stubs/data/phone. The test saves nine places, searches, adds a
 * result and checks it on the locations list and on home. It then searches again and checks that
 * the ten-place limit hides the add button. The view helpers read only texts on screen, so each
 * step waits for shown text before acting, and the URL properties are set before the activity
 * starts and cleared afterwards.
 */
package phonehome

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.persistence.DataStoreLocationPersistence
import app.welcome.WelcomeDataSourceImpl
import com.valroto.weather.R
import com.valroto.weather.android.persistence.Place
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phonestart.PhoneStart

/** From the phone app's start: search, open a result that is not saved, add it; at ten saved no add is offered. */
@RunWith(RobolectricTestRunner::class)
class AddLocationFromSearchTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path loses its slashes and any query, so /locations/search?location=Austin
                // reads stubs/data/phone/locations/search.json; a path with no file gets a 404.
                val file = File("stubs/data/phone/${request.requestUrl!!.encodedPath.trim('/')}.json")
                return if (file.exists()) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        }
    }

    @Before
    fun clearStore() = PhoneStart.clearStore()

    @After
    fun tearDown() {
        PhoneStart.stopApp()
        // Cleared here because system properties outlive the test and would point later tests at a
        // server that is shut down on the next line.
        System.clearProperty("foxweather.weather.url")
        System.clearProperty("foxweather.content.url")
        server.shutdown()
    }

    private fun View.texts(): List<String> = when {
        // EditText is tested before TextView, its superclass, so the typed query never counts as
        // shown text and cannot satisfy a wait for "Austin".
        !isShown || this is EditText -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun Activity.shown(): List<String> = window.decorView.run {
        // An exact 4000 by 40000 size lets lists lay out far more rows than a real screen before
        // the texts are read.
        measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 40000)
        texts()
    }

    private fun Activity.tap(text: String) {
        awaitMain { shown().contains(text) }
        // Matches only a shown, non-editable TextView whose text equals the whole string, so
        // "Austin" does not match "Austin, MN".
        fun View.find(): View? = if (this is TextView && this !is EditText && isShown && text == this.text.toString()) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        var view = window.decorView.find()!!
        // A label is often not clickable itself, so the click climbs through the parents until one
        // of them handles it.
        while (!view.performClick()) view = view.parent as View
    }

    private fun Activity.searchAustin() {
        tap(getString(R.string.search_pill))
        awaitMain { findViewById<TextView?>(R.id.location_text) != null }
        // The text is set directly instead of typed, so the search field is filled in one step.
        findViewById<TextView>(R.id.location_text).text = "Austin"
    }

    @Test
    fun aSearchedPlaceIsAddedToTheSavedListAndHomeUntilTenAreSaved() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            WelcomeDataSourceImpl(app).acceptTerms()
            // Nine saved places leave room for exactly one more, so the add below makes ten.
            DataStoreLocationPersistence(app).setLocations((1..9).map { Place("p$it", 30f, -97f, "", "", "TX", "Place $it", "US", "Town $it") })
        }
        // Set before startMainActivity so both properties are in place when the app starts.
        System.setProperty("foxweather.weather.url", server.url("/").toString())
        System.setProperty("foxweather.content.url", server.url("/").toString())
        PhoneStart.startMainActivity().use { controller ->
            val activity = controller.get()
            activity.searchAustin()
            activity.tap("Austin")
            activity.tap("Add to My Locations")
            awaitMain { PhoneStart.currentDestination(activity) == R.id.nav_locations }

            activity.findViewById<View>(R.id.txt_cancel).performClick()
            awaitMain { activity.shown().contains("Place 9") }
            // Austin must come after Place 1 to Place 9, so the added place goes at the end of the
            // saved order.
            assertEquals((1..9).map { "Place $it" } + "Austin", activity.shown().filter { it.startsWith("Place") || it == "Austin" })
            activity.findViewById<View>(R.id.back).performClick()
            awaitMain { PhoneStart.currentDestination(activity) == R.id.nav_home && activity.shown().contains("Austin") }
            assertTrue(activity.shown().contains("Austin"))

            // Ten saved: a result that is not saved opens its preview without the add-location button.
            activity.searchAustin()
            activity.tap("Austin, MN")
            // The add button stays in the layout while hidden, so the wait is on the view
            // existing, not on it being shown.
            awaitMain { activity.findViewById<View?>(R.id.add_location) != null }
            assertEquals(R.id.nav_preview_weather_detail, PhoneStart.currentDestination(activity))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.add_location).visibility)
        }
    }
}
