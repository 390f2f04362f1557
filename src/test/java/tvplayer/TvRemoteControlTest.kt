/*
 * Drives the TV player the way a phone would. Commands reach the cast receiver context as messages
 * from a sender, and media-session controls reach the player through the callback its session
 * registered. One MockWebServer serves the TV config, the video API and the player config. Stream
 * segments are never answered, so the player stays in buffering and positions stay where they were
 * put. The test first waits for buffering, then checks that live pause and seek change nothing,
 * reads the status reply, and starts a video at a given position.
 */
package tvplayer

import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.cast.tv.CastReceiverContext
import com.valroto.weather.R
import com.valroto.weather.ui.NavHostActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import player.TvPlayerFragment
import java.io.File
import tv.waitFor

/**
 * The TV's player and a phone (second screen on): the media session's pause and seek of the live stream
 * are refused, the status names the playing video, and a start_video with a position starts there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
class TvRemoteControlTest {
    companion object {
        private val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    // vod-1's playlist: 20 s; its segments never come
                    if (path == "/video/vod-1.m3u8") return MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
                        "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXT-X-ENDLIST\n")
                    // NO_RESPONSE keeps a segment request open without ever answering it, so
                    // playback never leaves buffering.
                    if (path.endsWith(".ts")) return MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                    // Paths under /video/ read from stubs/data/video and all others from
                    // stubs/data/tv; for example, /video/preplay/live-1 reads
                    // stubs/data/video/preplay/live-1.json.
                    val file = if (path.startsWith("/video/")) File("stubs/data/video" + path.removePrefix("/video") + ".json")
                    else File("stubs/data/tv$path.json")
                    // The fixed base address inside the files is rewritten to this server's
                    // /video/ URL, so the URLs the files hand out lead back to the same server.
                    return if (file.isFile) MockResponse().setBody(file.readText().replace("http://127.0.0.1:8081/", request.requestUrl!!.resolve("/video/").toString()))
                    else MockResponse().setResponseCode(404)
                }
            }
        }

        @BeforeClass
        @JvmStatic
        fun serve() {
            server.start()
            System.setProperty("tv.config.url", server.url("/config").toString())
            // All four properties are set before any test's application is created, and stop()
            // clears them together.
            System.setProperty("foxplayer.config.url", server.url("/video/shared/player/afp/").toString())
            System.setProperty("belsario.config.url", server.url("/belsario/").toString())
            System.setProperty("belsario.app.id", "weather-tv")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            listOf("tv.config.url", "foxplayer.config.url", "belsario.config.url", "belsario.app.id").forEach { System.clearProperty(it) }
            server.shutdown()
        }
    }

    /**
     * A getter, so each use asks for the current instance rather than keeping one across tests.
     */
    private val cast get() = CastReceiverContext.getInstance()

    private fun fromPhone(name: String, param: String? = null, body: JSONObject = JSONObject()) {
        // The command goes into the body under cmd, and putOpt leaves param out when it is null.
        body.put("cmd", JSONObject().put("type", "req").put("ns", "video").put("name", name).putOpt("param", param))
        cast.onMessageFromSender("urn:x-cast:tv.belsario.sync", "phone-1", JSONObject().put("h", JSONObject().put("id", "android:phone-1")).put("b", body).toString())
    }

    private fun player(host: NavHostActivity): TvPlayerFragment? {
        val navHost = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Returns null unless the current navigation fragment has exactly one child fragment and
        // that child is a TvPlayerFragment.
        return navHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.singleOrNull() as? TvPlayerFragment
    }

    @Test
    fun liveStreamPauseAndSeekAreRefusedTheStatusNamesTheVideoAndAStartedVideoStartsAtItsPosition() {
        val started = Robolectric.buildActivity(NavHostActivity::class.java).setup()
        val host = started.get()
        waitFor { player(host)?.mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_BUFFERING }
        val live = player(host)!!

        // Robolectric's media session has no system side: pause and seek come in through the callback
        // that the player's session connector registered
        val controls = ReflectionHelpers.callInstanceMethod<MediaSessionCompat.Callback>(ReflectionHelpers.getField(live.mediaSession, "mImpl"), "getCallback")
        controls.onPause()
        controls.onSeekTo(60_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, live.mediaSession!!.controller.playbackState.state)
        assertEquals(0L, live.mediaSession!!.controller.playbackState.position)

        // The message count taken before the request lets the wait below detect the reply as a new
        // message.
        val sent = cast.sentMessages.size
        fromPhone("status")
        waitFor { cast.sentMessages.size > sent }
        val status = JSONObject(cast.sentMessages.last().message).getJSONObject("b").getJSONObject("vstatus")
        assertEquals("category:live::media:live-1", status.getString("id"))

        // The param 5000 is the start position in milliseconds, which the wait below checks
        // against the new player's position.
        fromPhone("start_video", "5000", JSONObject().put("vinfo", JSONObject().put("id", "vod-1").put("islive", false))
            .put("vinfoext", JSONObject().put("title", "Morning Outlook").put("custommetadata", JSONObject().put("videoID", "vod-1"))))
        // The new video plays in a different player fragment, so the wait also requires the
        // fragment found not to be the live one.
        waitFor { player(host).let { it != live && it?.mediaSession?.controller?.playbackState?.position == 5000L } }
        // The host is destroyed here, so its player and media session are torn down within the
        // test.
        started.pause().stop().destroy()
    }
}
