/*
 * Runs the consumable-content use case against a local MockWebServer that serves JSON fixtures.
 * The dispatcher picks a fixture by request path, points the fixture's URLs at the server itself,
 * and answers 403 to any body that asks for the id "blocked". The test initialises
 * RetrofitService, then makes a VOD call, a live call and a refused call in that order.
 * takeRequest returns requests in arrival order, so each request check reads the request of the
 * call just made.
 */
package videoloaders

import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.services.RetrofitService
import com.valroto.android.video.player.api.usecases.GetConsumableContentUseCase
import com.valroto.android.video.player.api.usecases.impl.GetConsumableContentUseCaseImpl
import com.valroto.android.video.player.loaders.MediaMetadataLoader.Configuration.StreamType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The watch API (v3.0/watchvod, v3.0/watchlive) through the consumable-content use case, on stubs/data/video. */
@RunWith(RobolectricTestRunner::class)
class WatchApiTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The fixture file is the request's encoded path plus .json under
                // stubs/data/video/post, relative to the test's working directory. For example,
                // /v3.0/watchvod reads v3.0/watchvod.json there. A path with no fixture makes
                // readText throw inside the dispatcher; the blocked branch reads no file.
                val file = File("stubs/data/video/post" + request.requestUrl!!.encodedPath + ".json")
                // Reads a clone because reading consumes an Okio buffer; without it, the body
                // check after takeRequest would find the body empty. The match is on compact JSON
                // text, with no space after the colon.
                return if (request.body.clone().readUtf8().contains("\"id\":\"blocked\""))
                    MockResponse().setResponseCode(403).setBody("{\"message\":\"Not entitled\"}")
                else MockResponse().setBody(file.readText().replace("http://127.0.0.1:8081/", url("/").toString()))
            }
        }
        start()
    }

    @After
    fun stop() = server.shutdown()

    private fun input(id: String, type: StreamType) =
        GetConsumableContentUseCase.Input(id, type, "Pixel", listOf("hls"), mapOf("x-client" to "phone"))

    @Test
    fun theWatchApiAnswersBecomeConsumableContent() = runBlocking {
        // Points the shared RetrofitService at the mock server; the third argument comes back as
        // the x-api-key header checked below.
        RetrofitService.initialize(server.url("/").toString(), "jwt", "key", "weather-test")
        val useCase = GetConsumableContentUseCaseImpl()

        // getOrThrow rethrows a failed call's exception, so the test fails at this line.
        val vod = useCase.execute(input("vod-1", StreamType.STREAM_TYPE_VOD)).getOrThrow()
        val request = server.takeRequest()
        assertEquals("/v3.0/watchvod", request.path)
        assertEquals("key", request.getHeader("x-api-key"))
        assertEquals("phone", request.getHeader("x-client"))
        // The comparison is on exact text, so key order and spacing count. The VOD body carries no
        // device model, unlike the live body checked below.
        assertEquals("{\"asset\":{\"id\":\"vod-1\"},\"stream\":{\"type\":\"vod\"},\"device\":{\"capabilities\":[\"hls\"]}}",
            request.body.readUtf8())
        // Holds only because the dispatcher rewrote the fixture's fixed base URL to this server's
        // URL.
        assertEquals(server.url("/vod-1.m3u8").toString(), vod.streamInfo.playbackUrl)
        assertEquals(StreamType.STREAM_TYPE_VOD, vod.streamInfo.type)
        assertEquals(110_000L, vod.assetInfo.creditCuePoint)
        assertEquals(160, vod.assetInfo.filmStrips!!.single().width)
        assertTrue(vod.videoPlaybackControlsState.shouldEnableVODScrubbingControls)
        assertEquals("session-vod-1", vod.trackingData!!.playbackSessionId)

        val live = useCase.execute(input("live-1", StreamType.STREAM_TYPE_LIVE)).getOrThrow()
        val liveRequest = server.takeRequest()
        assertEquals("/v3.0/watchlive", liveRequest.path)
        assertTrue(liveRequest.body.readUtf8().contains("\"device\":{\"model\":\"Pixel\""))
        assertEquals(StreamType.STREAM_TYPE_LIVE, live.streamInfo.type)
        assertEquals(300, live.streamInfo.exitSlateDuration)

        // a refusal's JSON message is the failure's message
        val refused = useCase.execute(input("blocked", StreamType.STREAM_TYPE_VOD)).exceptionOrNull() as AFPHttpException
        // The cast above throws if the call succeeded (a null exception) or failed with another
        // exception type.
        assertEquals(403, refused.statusCode)
        assertEquals("Not entitled", refused.statusMessage)
    }
}
