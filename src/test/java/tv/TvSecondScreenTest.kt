/*
 * Checks how a phone's start_video message on the cast channel is handled before and after the TV
 * app's navigation host exists. The mock server answers every request with 404, so the phone's
 * message is the only source of a video. System properties point the config and sync service at
 * that server. The test delivers the message straight to CastReceiverContext and sees nothing
 * pending. Building NavHostActivity then releases it to the stream loader as a live asset. A later
 * status request shows which statuses the phone was sent.
 */
package tv

import android.os.Looper
import asset.LiveAsset
import com.google.android.gms.cast.tv.CastReceiverContext
import com.valroto.weather.FoxApplication
import com.valroto.weather.ui.NavHostActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A phone's start_video reaches the TV app's stream loader once the navigation host has told the
 * second screen that the app is ready; one sent before that waits for it.
 */
@RunWith(RobolectricTestRunner::class)
class TvSecondScreenTest {

    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun serve() {
            // No config: the host's own live stream is not asked for, only the phone's video.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
            }
            server.start()
            System.setProperty("tv.config.url", server.url("/config").toString())
            System.setProperty("belsario.config.url", server.url("/belsario/").toString())
            System.setProperty("belsario.app.id", "weather-tv")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            System.clearProperty("tv.config.url")
            System.clearProperty("belsario.config.url")
            System.clearProperty("belsario.app.id")
            server.shutdown()
        }
    }

    @Test
    fun startVideoSentBeforeTheHostIsUpIsLoadedOnceTheAppIsReady() {
        val app = RuntimeEnvironment.getApplication() as FoxApplication
        // A request in the video namespace named start_video. vinfo carries the id and the live
        // flag, and vinfoext carries the title and, under custommetadata.watch, the stream id;
        // both are read back by the assertions below.
        val body = JSONObject()
            .put("cmd", JSONObject().put("type", "req").put("ns", "video").put("name", "start_video").put("param", "5000"))
            .put("vinfo", JSONObject().put("id", "live-7").put("islive", true))
            .put("vinfoext", JSONObject().put("title", "Storm watch")
                .put("custommetadata", JSONObject().put("watch", JSONObject().put("streamId", "live-7"))))
        // The envelope puts the body under "b" and a header naming the sender under "h". The first
        // argument is the namespace the message arrives on.
        CastReceiverContext.getInstance().onMessageFromSender("urn:x-cast:tv.belsario.sync", "phone-1",
            JSONObject().put("h", JSONObject().put("id", "android:phone-1")).put("b", body).toString())
        // Idling runs everything the message posted to the main thread, so a null pending
        // afterwards means the video is being held, not merely still in flight.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.configInteractor.streamLoaderInteractor.pending)

        Robolectric.buildActivity(NavHostActivity::class.java).setup()
        // Idling again lets the host's ready signal reach the second screen and release the held
        // video.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails unless the request has exactly one asset, and the cast fails unless that
        // asset is live.
        val live = app.configInteractor.streamLoaderInteractor.pending!!.assets.single() as LiveAsset
        assertEquals("live-7", live.streamId)
        assertEquals("Storm watch", live.title)

        // the load fails (no config): the phone hears loading, then interrupted when it asks again
        val cast = CastReceiverContext.getInstance()
        cast.onMessageFromSender("urn:x-cast:tv.belsario.sync", "phone-1", JSONObject().put("h", JSONObject().put("id", "android:phone-1"))
            .put("b", JSONObject().put("cmd", JSONObject().put("type", "req").put("ns", "video").put("name", "status"))).toString())
        // sentMessages holds everything sent back during the test. Only bodies with a vstatus are
        // kept, and takeLast(2) ignores any earlier statuses.
        val statuses = cast.sentMessages.map { JSONObject(it.message).getJSONObject("b") }.filter { it.has("vstatus") }
        assertEquals(listOf("loading", "interrupted"), statuses.map { it.getJSONObject("vstatus").getString("st") }.takeLast(2))
    }
}
