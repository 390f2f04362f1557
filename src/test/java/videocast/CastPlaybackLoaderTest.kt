/*
 * Runs the cast loader with a receiver configuration and a media item, gathers what its listener
 * reports, then checks payloads built from that answer. A success adds params then auth, and a
 * failure adds one error string, so callers either destructure the list or call single() on it.
 * One test round-trips a CastConfig through toJson and its deserializer, and one checks two
 * refusals. The third opens the expanded-controls activity with a loader set on the
 * ExpandedControlsUtility singleton, then builds the restart payload from a fresh load.
 */
package videocast

import android.content.Context
import android.content.Intent
import android.view.View
import com.valroto.android.video.player.R
import org.robolectric.RuntimeEnvironment
import com.google.gson.GsonBuilder
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.cast.services.DefaultCastPlaybackLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.CastCaptionStyle
import com.valroto.android.video.player.ext.cast.CastConfig
import com.valroto.android.video.player.ext.cast.CastConfigDeserializer
import com.valroto.android.video.player.ext.cast.CastConfigKt
import com.valroto.android.video.player.ext.cast.CastPlaybackLoader
import com.valroto.android.video.player.ext.cast.ExpandedControlsUtility
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth
import com.valroto.android.video.player.ext.cast.args.StreamCastParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastPlaybackLoaderTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val live = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "42").setStationID("ST1").build()

    private val signedIn = ReceiverConfiguration(videoCastSourceName = "weather", pageName = "watch", publisherId = "pub-1",
        latitude = 40.7, longitude = -74.0, networkEntitlementList = listOf("fng"), profileId = "p-1", jwtAccessToken = "jwt-1")

    /**
     * The list is returned without waiting, so these cases rely on the listener being called
     * before loadCastPlayback returns.
     */
    private fun load(config: ReceiverConfiguration, media: StreamMedia): List<Any?> {
        val got = mutableListOf<Any?>()
        DefaultCastPlaybackLoader(config).loadCastPlayback(context, media, false, null as CastConfigKt?,
            object : CastPlaybackLoader.OnLoadCompleteListener {
                override fun onCastPlaybackLoaded(params: StreamCastParams, auth: StreamCastAuth, gaid: String?, nielsenOptOut: Boolean?, ads: Boolean) {
                    // Params go in before auth, matching the (params, auth) destructuring at the
                    // call sites.
                    got.add(params); got.add(auth)
                }
                // Only the message is kept, so a failed load is a one-element list.
                override fun onCastPlaybackLoadError(index: Long, error: String, critical: Boolean) { got.add(error) }
            })
        return got
    }

    @Test
    fun signedInViewerCastsLiveAndTheReceiverPayloadReadsBack() {
        val (params, auth) = load(signedIn, live)
        // The read-back values trace to the inputs. Station ST1 and media ID 42 give videoID
        // "ST1?epgListingId=42", while token, latitude, entitlements, publisher and page name come
        // from the receiver configuration.
        val json = CastConfig(live, params as StreamCastParams, auth as StreamCastAuth, true, null, "gaid", true, false).toJson()
        // Registering CastConfigDeserializer makes Gson build CastConfig through it, so the round
        // trip checks toJson against that reader.
        val back = GsonBuilder().registerTypeAdapter(CastConfig::class.java, CastConfigDeserializer()).create().fromJson(json, CastConfig::class.java)
        assertEquals("ST1?epgListingId=42", back.videoID)
        assertEquals("live", back.mode)
        assertEquals("jwt-1", back.auth.profile.accessToken)
        assertEquals(40.7, back.auth.geo.geoLatitude, 0.0)
        assertEquals(listOf("fng"), back.auth.networkEntitlementList)
        assertEquals("pub-1", back.params.streamCastParamAds.publisherId)
        assertEquals("watch", back.params.streamCastParamsUtagData.pageName)
    }

    @Test
    fun noTokenNoCastAndOtherMediaTypesFail() {
        // Entitlements and profile are set but there is no jwtAccessToken, so the load stops with
        // the token message and never reports params.
        val noToken = load(ReceiverConfiguration(networkEntitlementList = listOf("fng"), profileId = "p-1"), live)
        assertTrue(noToken.single().toString().endsWith("JWT access token is NULL. Cast load will not continue."))
        // An M3U8 item gets the media-type message even with an empty configuration.
        val error = load(ReceiverConfiguration(), ParcelableStreamMedia.Builder(StreamMedia.MediaType.M3U8, "x").build())
        assertTrue(error.single().toString().endsWith("Media type is not valid for casting."))
    }

    @Test
    fun expandedControlsWithoutPlayServicesSendNothingAndTheRestartLoadReadsRight() {
        // the real Cast framework runs in Google Play services (not under Robolectric): no session, the taps must not crash
        ExpandedControlsUtility.getInstance().setCastLoader(DefaultCastPlaybackLoader(signedIn))
        val intent = Intent(context, FoxExpandedControlsActivity::class.java).putExtra(FoxExpandedControlsActivity.EXTRA_MEDIA, live as android.os.Parcelable)
        // setup() takes the activity through create, start and resume, so the buttons exist to be
        // clicked.
        val activity = Robolectric.buildActivity(FoxExpandedControlsActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.cast_restart_button).performClick()
        activity.findViewById<View>(R.id.cast_closed_captions_button).performClick()
        // The captions state is held by the ExpandedControlsUtility singleton, so the tap
        // registers there without any cast session.
        assertTrue(ExpandedControlsUtility.getInstance().isClosedCaptions)
        // what the restart tap hands the session: the load the loader's answer makes
        val (params, auth) = load(signedIn, live)
        // For this live item the payload carries mode "vod" and streamType "liveRestart", together
        // with the viewer's token.
        val load = CastConfigKt.fromCastPlaybackLoaded(live, params as StreamCastParams, auth as StreamCastAuth, true, CastCaptionStyle(), "", false, true).toJson()
        // The JSON doubles as the assert message, so a failure prints the whole payload.
        assertTrue(load, load.contains("\"mode\":\"vod\"") && load.contains("\"streamType\":\"liveRestart\"") && load.contains("jwt-1"))
    }
}
