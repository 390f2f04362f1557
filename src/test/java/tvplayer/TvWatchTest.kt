/*
 * Robolectric tests of the watch path. A server in the companion answers /video/ paths from
 * stubs/data/video and all other paths from stubs/data/tv. It rewrites a fixed local address in
 * the served data to its own /video/ URL. A volatile flag makes every /video/ request return 404.
 * start() builds NavHostActivity and keeps its controller so close() can tear it down. Tests then
 * wait on nav host fragments, the player's media session or the stream loader state. The caption
 * tests only inflate the settings panel and read default shared preferences.
 */
package tvplayer

import android.Manifest
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.valroto.weather.FoxApplication
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import com.valroto.weather.ui.watch.FoxWatchFragment
import com.valroto.weather.ui.watch.FoxWatchViewModel
import androidx.lifecycle.ViewModelProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.TvPlayerFragment
import com.valroto.weather.ui.regcodelogin.RegCodeLoginFragment
import com.valroto.weather.ui.sidemenu.home.HomeFragment
import stream.StreamLoadResult
import navigation.NavCommand
import java.io.File
import tv.waitFor

/**
 * The TV app starts (FoxApplication + the navigation host) on the config served from stubs/data/tv;
 * the navigation host asks the stream loader for the config's live stream, which the config's video
 * API (`/video/`, served from stubs/data/video) describes, and the watch screen plays it in FoxPlayer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvWatchTest {
    companion object {
        /**
         * Volatile because the server dispatches on its own threads while tests set the flag; each
         * test that sets it resets it in a finally.
         */
        @Volatile var videoApiDown = false
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // the video API's stand-in data names its own server's address
                val file = if (path.startsWith("/video/") && videoApiDown) File("none")
                else if (path.startsWith("/video/")) File("stubs/data/video" + path.removePrefix("/video") + ".json")
                else File("stubs/data/tv$path.json")
                // resolve gives the absolute URL of this server's /video/ root, so addresses in
                // the stub data lead back to this server.
                return if (file.isFile) MockResponse().setBody(file.readText().replace("http://127.0.0.1:8081/", request.requestUrl!!.resolve("/video/").toString()))
                else MockResponse().setResponseCode(404)
            }
        }
    }

    // the application starts the config load when it is created, before a test's body runs
    @BeforeClass
    @JvmStatic
    fun serve() {
        server.start()
        System.setProperty("tv.config.url", server.url("/config").toString())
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

    /**
     * JUnit builds a new test instance per test, so this is null in tests that never call start,
     * and close() then does nothing.
     */
    private var started: org.robolectric.android.controller.ActivityController<NavHostActivity>? = null

    private fun start() = Robolectric.buildActivity(NavHostActivity::class.java).setup().also { started = it }.get()

    // the screens end with their test, so no collector of theirs runs on into the next one
    @After
    fun close() {
        started?.pause()?.stop()?.destroy()
    }

    @Test
    fun theStartOpensTheWatchScreenWhichPlaysTheConfigsLiveStream() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = start()
        // The current screen is the primary navigation fragment of this fragment's child manager.
        val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        waitFor { navHost.childFragmentManager.primaryNavigationFragment is FoxWatchFragment }
        val watch = navHost.childFragmentManager.primaryNavigationFragment as FoxWatchFragment
        waitFor { watch.childFragmentManager.fragments.any { it is TvPlayerFragment } }
        // single() requires exactly one child fragment, the player.
        val player = watch.childFragmentManager.fragments.single() as TvPlayerFragment
        // FoxTVPlayer plays: its media session, connected to the real player, reports it buffering the stream
        waitFor { player.mediaSession?.controller?.playbackState?.state == android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING }

        // The cast fails the test if the load ended in anything but Success.
        val loaded = (host.application as FoxApplication).configInteractor.streamLoaderInteractor.state.value as StreamLoadResult.Success
        assertEquals("Weather Live", loaded.play.streams.single().name)
        assertEquals("Weather Live", ViewModelProvider(watch)[FoxWatchViewModel::class.java].getCurrent().name)
        // Drains every recorded request, config loads included; containsAll checks only the
        // listing and preplay calls for live-1.
        val asked = generateSequence { server.takeRequest(100, java.util.concurrent.TimeUnit.MILLISECONDS) }.map { it.path }.toList()
        assertTrue(asked.toString(), asked.containsAll(listOf("/video/v2.0/epglistings/live-1", "/video/preplay/live-1")))
        assertTrue(player.isResumed)

        // The media session's stop, with no saved location, leaves for the streaming sign-in.
        player.mediaSession!!.onStop()
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is RegCodeLoginFragment }
    }

    @Test
    fun theNextStreamAfterAVideoOnDemandItemReplacesThePlayer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = start()
        val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is FoxWatchFragment }
        val watch = navHost.childFragmentManager.primaryNavigationFragment as FoxWatchFragment
        waitFor { watch.childFragmentManager.fragments.any { it is TvPlayerFragment } }
        val first = watch.childFragmentManager.fragments.single()

        // Reads the private field eventListeners by reflection; single() requires exactly one
        // listener.
        val listeners = FoxWatchFragment::class.java.getDeclaredField("eventListeners").apply { isAccessible = true }.get(watch) as List<*>
        (listeners.single() as com.valroto.android.video.player.args.ParcelableEventListener)
            .onVideoOnDemandContentComplete(com.valroto.android.video.player.args.PlayerEvent(host, watch, 0L, null, false, null, null, null))
        // Idling runs the fragment transaction that the completion event started.
        shadowOf(Looper.getMainLooper()).idle()
        val players = watch.childFragmentManager.fragments
        assertEquals(1, players.size)
        // An identity check: the remaining player must be a new instance, not the first one.
        assertTrue(players.single() !== first)
    }

    @Test
    fun aWatchScreenOpenedWithoutAStreamShowsNoPlayer() {
        // Set before start so the app's first stream load fails; the finally clears it for later
        // tests.
        videoApiDown = true
        try {
            val host = start()
            val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // With no stream, the start lands on home.
            waitFor { navHost.childFragmentManager.primaryNavigationFragment is HomeFragment }
            (host.application as FoxApplication).configInteractor.screenRouter.navigate(NavCommand.Destination(R.id.player_fragment))
            waitFor { navHost.childFragmentManager.primaryNavigationFragment is FoxWatchFragment }
            shadowOf(Looper.getMainLooper()).idle()
            // No child fragments means the watch screen created no player.
            assertTrue((navHost.childFragmentManager.primaryNavigationFragment as FoxWatchFragment).childFragmentManager.fragments.isEmpty())
        } finally {
            videoApiDown = false
        }
    }

    @Test
    fun aSavedCaptionFontWhoseIdNoLongerNamesAFontGivesTheDefaultFont() {
        val context = RuntimeEnvironment.getApplication()
        // Stores a string resource id where a font id belongs, and commit writes it before the
        // panel is inflated.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(context.getString(R.string.caption_font_family_pref), R.string.caption_off).commit()
        val panel = android.view.LayoutInflater.from(context).inflate(R.layout.fox_tv_closed_caption_settings_view, null)
        // Index 2 of compoundDrawables is the right-hand drawable. The sans-serif row must carry
        // it, since the test name makes sans-serif the default font.
        assertTrue(panel.findViewById<android.widget.TextView>(R.id.caption_font_sans_serif_view).compoundDrawables[2] != null)
    }

    @Test
    fun aCaptionChoiceIsSavedUnderItsPreferencesName() {
        val context = RuntimeEnvironment.getApplication()
        val panel = android.view.LayoutInflater.from(context).inflate(R.layout.fox_tv_closed_caption_settings_view, null)
        panel.findViewById<android.widget.TextView>(R.id.enable_captions_view).performClick()
        // Defaults to false when missing, so true means the click wrote the key
        // "captions_enabled".
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("captions_enabled", false))
    }

    @Test
    fun aStreamTheVideoApiDoesNotAnswerLeavesTheTvOnHome() {
        videoApiDown = true
        try {
            val host = start()
            val loader = (host.application as FoxApplication).configInteractor.streamLoaderInteractor
            // Waits until the loader reports Error for the unanswered stream.
            waitFor { loader.state.value is StreamLoadResult.Error }
            val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            shadowOf(Looper.getMainLooper()).idle()
            // Home must still be the current screen once the looper is idle.
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is HomeFragment)
        } finally {
            videoApiDown = false
        }
    }
}
