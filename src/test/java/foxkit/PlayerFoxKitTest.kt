/*
 * Plays items in a FoxPlayerFragment hosted in a Robolectric activity, with every network call
 * answered by one MockWebServer whose dispatcher routes by path. Each play() builds fresh loaders
 * from configuration(), attaches the fragment and idles the main looper until ExoPlayer plays. The
 * recorder collects heartbeat events, which the tests compare with the requests drained from the
 * server. Teardown destroys both foxkit providers and clears the config-URL property because they
 * are global and would leak into the next test.
 */
package foxkit

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valroto.android.foxkit.auth.api.provider.FoxKitAuthApiProvider
import com.valroto.android.foxkit.metadata.api.provider.FoxKitMetadataApiProvider
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultConcurrencyMonitor
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.ConcurrencyMonitor
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import java.io.File
import okhttp3.Interceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The player SDK's foxkit joins: the item's metadata through foxkit's metadata client, and the
 * stream heartbeat through foxkit's auth client, both on a MockWebServer (the video API answers from
 * stubs/data/video; the concurrency service's fixed host is sent to the same server).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerFoxKitTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                // Maps a path to a stub file. "/v2.0/watch" always reads the vod-1 item at
                // stubs/data/video/v2.0/video/vod-1.json. Any other path, such as
                // "/preplay/live-1", reads stubs/data/video/preplay/live-1.json.
                val video = File("stubs/data/video" + (if (path == "/v2.0/watch") "/v2.0/video/vod-1" else path) + ".json")
                return when {
                    // The concurrency routes are checked first, so a stub file can never take
                    // their place.
                    path == "/v2/metadata" -> MockResponse().setBody("""{"requiredMetadata":["zip"]}""")
                    // Creating a session returns its URL as the path plus "/S1", with an expiry
                    // far ahead.
                    path.startsWith("/v2/sessions/") && request.method == "POST" -> MockResponse().setResponseCode(201)
                        .setHeader("Location", "$path/S1").setHeader("Expires", "Thu, 01 Jan 2099 00:00:00 GMT")
                    // Any other session call, such as the terminate DELETE, gets a 202.
                    path.startsWith("/v2/sessions/") -> MockResponse().setResponseCode(202)
                    // Stub files name a fixed local base URL; it is rewritten to this server so
                    // follow-up requests come back here.
                    video.exists() -> MockResponse().setBody(video.readText().replace("http://127.0.0.1:8081/", url("/").toString()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /** The concurrency service has a fixed host; the player's loader interceptor sends it to the server. */
    private val toServer = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()).build())
    }

    /**
     * Heartbeat events in arrival order, as "type result" strings or "warning".
     */
    private val events = mutableListOf<String>()

    private val recorder = object : ParcelableEventListener() {
        override fun onHeartbeatStatus(id: Long, type: ConcurrencyMonitor.HeartbeatStatusType, result: ConcurrencyMonitor.HeartbeatStatusResultType) { events += "$type $result" }
        override fun onHeartbeatWarning(id: Long, message: String) { events += "warning" }
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {}
    }

    @After
    fun tearDown() {
        FoxKitMetadataApiProvider.destroy()
        FoxKitAuthApiProvider.destroy()
        server.shutdown()
        System.clearProperty("foxplayer.config.url")
    }

    /**
     * The zip entry is what the session POST sends as "zip=10001"; signedIn = false leaves the
     * upstream user id empty.
     */
    private fun configuration(signedIn: Boolean = true) = ClientConfiguration.Builder()
        .setApiKey("key").setJwtAccessToken("jwt").setBaseApiUrl(server.url("/").toString())
        .setApplicationId("weather").setMvpdId("mvpd").setUpstreamUserID(if (signedIn) "user" else "")
        .setConcurrencyMonitoringMetadata(mapOf("zip" to "10001")).setLoaderInterceptor(toServer)
        .setDeviceHeight(1920).setDeviceWidth(1080).setMaxResolution(ClientConfiguration.MaxResolution.RES_720P).setOsName("Android").setOsVersion("14")
        .create()

    /** Opens the phone's player screen on [media] with the REST loaders and a heartbeat monitor, until it plays. */
    private fun play(media: StreamMedia, metadata: MediaMetadataLoader.Configuration? = null, signedIn: Boolean = true): ActivityController<FragmentActivity> {
        // Points the player's config download at "/shared/player/afp/" on the server, which the
        // dispatcher serves from the stubs; tearDown clears it.
        System.setProperty("foxplayer.config.url", server.url("/shared/player/afp/").toString())
        val app = RuntimeEnvironment.getApplication()
        // Each loader gets its own configuration() object; only the concurrency monitor receives
        // the signed-in flag.
        val parameters = DefaultPlayerFragmentParameters.Builder(media)
            .setMediaMetadataLoader(DefaultMediaMetadataLoader(configuration()).apply { metadataConfiguration = metadata })
            .setMediaPlaybackLoader(DefaultMediaPlaybackLoader(configuration()))
            .setConcurrencyMonitor(DefaultConcurrencyMonitor(app, configuration(signedIn)))
            .setEventListeners(listOf(recorder))
            .build()
        val player = FoxPlayerFragment().apply {
            arguments = Bundle().also { FoxPlayerBaseFragment.addBaseFragmentArgs(it, parameters, parameters.playItemParameters as DefaultPlayerFragmentPlayItemParameters) }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow adds the fragment synchronously, so it is in place before the wait starts.
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()
        // Returns once ExoPlayer reports playing; the returned controller lets a caller pause the
        // activity later.
        await { player.foxPlayer!!.exoPlayer?.isPlaying == true }
        return activity
    }

    /**
     * Waits up to 10 s and, unlike the shared helper, does not assert; callers check afterwards.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * Takes exactly as many recorded requests as the server has seen, in arrival order, so no
     * takeRequest call blocks.
     */
    private fun requests() = List(server.requestCount) { server.takeRequest() }

    @Test
    fun staleItemsLoadTheirMetadataThroughFoxKitThenPlay() {
        // twice: the second screen finds foxkit's metadata client already made and brings it up to date
        repeat(2) {
            val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "vod-1").setIsStale(true).build()
            // Marked stale and given a stream id, the item has its metadata loaded with a POST to
            // "/v2.0/watch" carrying that id.
            play(media, MediaMetadataLoader.Configuration(streamId = "vod-1"))
        }
        val watch = requests().filter { it.path == "/v2.0/watch" }
        // One watch request per play; the second still carries the API key and the stream id, so
        // the reused client has the current configuration.
        assertEquals(2, watch.size)
        assertEquals("key", watch[1].getHeader("x-fox-apikey"))
        assertTrue(watch[1].body.readUtf8().contains("\"streamId\":\"vod-1\""))
    }

    @Test
    fun aSignedInLiveStreamSendsItsHeartbeatUntilThePlayerPauses() {
        // A live item whose preplay URL is served from the stubs.
        val activity = play(ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "live-1").setLinkPlatformUrl(server.url("/preplay/live-1").toString()).build())
        // The first event follows session creation; pausing the activity ends the session and
        // brings the second.
        await { events.isNotEmpty() }
        activity.pause()
        await { events.size > 1 }

        assertEquals(listOf("InitSession Success", "TerminateSession Success"), events)
        val sessions = requests().filter { it.path!!.startsWith("/v2/sessions/") }.map { "${it.method} ${it.path} ${it.body.readUtf8()}" }
        // The DELETE goes to the Location from the POST and has an empty body, hence the trailing
        // space.
        assertEquals(listOf("POST /v2/sessions/mvpd/user zip=10001", "DELETE /v2/sessions/mvpd/user/S1 "), sessions)
    }

    @Test
    fun withoutASignedInUserNoHeartbeatIsSent() {
        // Signed out, the empty user id yields one warning and no session call.
        play(ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "live-1").setLinkPlatformUrl(server.url("/preplay/live-1").toString()).build(), signedIn = false)

        assertEquals(listOf("warning"), events)
        // The "/v2/" prefix does not match "/v2.0/" paths, so only concurrency requests are ruled
        // out.
        assertTrue(requests().none { it.path!!.startsWith("/v2/") })
    }
}
