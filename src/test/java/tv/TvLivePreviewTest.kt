/*
 * Checks that a LIVE_PREVIEW component spliced into the served home layout becomes a home row that
 * plays its channel inline and opens the player when pressed. The companion's MockWebServer serves
 * JSON files from two stub folders. It rewrites every body so stream URLs point back at this
 * server's /video/ path, renames the config's own live watch id, and inserts PREVIEW at the head
 * of every "pre-content" array. The test finds the preview by walking the window's view tree with
 * find. It then waits for the inline player fragment while home stays primary, and clicks through
 * to the watch screen.
 */
package tv

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.valroto.android.foxkit.profile.api.provider.FoxKitProfileApiProvider
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import com.valroto.weather.ui.sidemenu.home.HomeFragment
import com.valroto.weather.ui.watch.FoxWatchFragment
import com.valroto.weather.ui.widget.livepreview.LivePreviewView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.PreviewPlayerFragment
import java.io.File

/**
 * A home layout with a live preview shows it as a home row: the channel's stream is loaded for the
 * preview and plays in it while home stays; pressed, it opens the player screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvLivePreviewTest {
    companion object {
        /**
         * The trailing comma is needed because the text is inserted right after a "pre-content"
         * array's opening bracket, ahead of the entries already there. Its watch_id matches the id
         * the dispatcher renames away in the stub files, so only this preview refers to that
         * stream.
         */
        private const val PREVIEW = """{"component": "LIVE_PREVIEW", "id": 9, "model": {"title": "Weather Live",
            "subtitle": "Now", "station": "WX", "watch_id": "live-1", "image_url": "", "presentation": "largeCard"}},"""
        private val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    // Paths under /video/ map into the video stub folder with that prefix dropped,
                    // so /video/a/b reads stubs/data/video/a/b.json. Every other path maps into
                    // the tv folder, so /config reads stubs/data/tv/config.json.
                    val file = if (path.startsWith("/video/")) File("stubs/data/video" + path.removePrefix("/video") + ".json")
                    else File("stubs/data/tv$path.json")
                    // A path with no stub file gets 404 instead of throwing inside the dispatcher.
                    if (!file.isFile) return MockResponse().setResponseCode(404)
                    // the config's own live stream is one the video API lacks, so the start stays on home
                    val body = file.readText().replace("http://127.0.0.1:8081/", request.requestUrl!!.resolve("/video/").toString())
                        .replace("\"watch_id\": \"live-1\"", "\"watch_id\": \"none\"")
                        .replace("\"pre-content\": [", "\"pre-content\": [$PREVIEW")
                    // The replacements apply to every file served, not only the config, so any
                    // stub with a "pre-content" array also gains the preview.
                    return MockResponse().setBody(body)
                }
            }
        }

        @BeforeClass
        @JvmStatic
        fun serve() {
            server.start()
            System.setProperty("tv.config.url", server.url("/config").toString())
            // Points the player's config lookup into the video stub tree that the dispatcher
            // serves under /video/.
            System.setProperty("foxplayer.config.url", server.url("/video/shared/player/afp/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("tv.config.url")
            System.clearProperty("foxplayer.config.url")
            server.shutdown()
        }
    }

    @After
    fun stopProfileClient() = FoxKitProfileApiProvider.destroy()

    /**
     * Depth-first search that returns the first LivePreviewView in child order, or null if there
     * is none. A view that is itself the preview is returned without looking inside it.
     */
    private fun find(view: View): LivePreviewView? = view as? LivePreviewView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun homesLivePreviewPlaysItsChannelInlineAndOpensThePlayerWhenPressed() {
        // Granted before the activity is built, so start-up runs with coarse location already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The row exists only after the config and home layout have loaded, so find is retried
        // until it succeeds, and only then dereferenced with !!.
        waitFor { find(host.window.decorView) != null }
        val preview = find(host.window.decorView)!!
        assertEquals("Weather Live", preview.findViewById<TextView>(R.id.rot_overlay_title).text.toString())

        // A PreviewPlayerFragment among the nav host's children means the stream is playing
        // inline. The next assertion shows this happened while HomeFragment stayed the primary
        // destination.
        waitFor { navHost.childFragmentManager.fragments.any { it is PreviewPlayerFragment } }
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is HomeFragment)

        // Pressing the preview must navigate away from home. The test ends once FoxWatchFragment
        // is primary.
        preview.performClick()
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is FoxWatchFragment }
    }
}
