/*
 * Checks the IMA stream ID loader and the IMA ad listeners inside one Robolectric sandbox. The
 * first test makes three requests: one before the cloud config is loaded, one with a blank asset
 * key after a MockWebServer serves a config enabling IMA, and one with a non-blank key that
 * reaches the SDK's page. The ImaJsPage shadow records the page WebView and every script the SDK
 * evaluates. The test answers through the SDK's WebViewClient, taking the stream request's sid
 * from the recorded script. The second test builds IMA objects with java.lang.reflect.Proxy and
 * routes the player's dispatchAdEvent calls into the ad dispatcher, recording each callback.
 */
package videoima

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.valroto.android.video.player.api.ima.FoxImaMediaLoader
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.dispatchers.ad.FoxAdEventDispatcherDelegate
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.type.IFoxPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.lang.reflect.Proxy

/** IMA DAI as a client sets it up: the stream ID request's rules, and IMA ad events reaching the player's ad dispatcher. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["videoima"], shadows = [ImaDaiTest.ImaJsPage::class]) // a sandbox of its own: the player's cloud config starts unloaded
class ImaDaiTest {

    /** The real IMA SDK's WebView: Robolectric loads no page, so the test speaks for IMA's JavaScript page (served from the network). */
    @Implements(WebView::class)
    class ImaJsPage : ShadowWebView() {
        /**
         * Gives the WebView this shadow stands behind, so loadUrl can keep it as the page that
         * messages are sent to.
         */
        @RealObject lateinit var view: WebView
        /**
         * The last WebView to load a URL becomes page; the super call keeps ShadowWebView's own
         * record of the load.
         */
        @Implementation override fun loadUrl(url: String) { super.loadUrl(url); page = view }
        /**
         * Every script the SDK evaluates is appended to sent, which the test later searches for
         * the stream request.
         */
        @Implementation override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            super.evaluateJavascript(script, callback); sent += script
        }
        companion object {
            /**
             * Companion fields are static, so the shadow instance and the test body share them.
             */
            var page: WebView? = null
            val sent = mutableListOf<String>()
            /** A message from the page to the SDK, over the SDK's gmsg:// channel. */
            fun send(view: WebView, channel: String, type: String, sid: String, data: String = "{}") =
                org.robolectric.Shadows.shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "gmsg://ima/$channel?type=$type&sid=$sid&data=${Uri.encode(data)}")
        }
    }

    /** An SDK-side object (IMA ad, pod, event; the player) answering [values] by method name, else a zero value. */
    private inline fun <reified T> fake(values: Map<String, Any?>, crossinline onCall: (String, Array<Any?>?) -> Unit = { _, _ -> }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            onCall(m.name, args)
            // The elvis operator means a null in values falls through to the default: an unmapped
            // int getter answers 0 and an unmapped array getter answers an empty array. Primitive
            // returns get zeros because a proxy that returns null for a primitive type throws on
            // unboxing.
            values[m.name] ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L; java.lang.Double.TYPE -> 0.0
                else -> if (m.returnType.isArray) java.lang.reflect.Array.newInstance(m.returnType.componentType, 0) else null
            }
        } as T

    @Test
    fun streamIdRequestFollowsConfigAndPropertiesAndFailsWithoutAdServer() {
        val loader = FoxImaMediaLoader(RuntimeEnvironment.getApplication())
        val overlay = FrameLayout(RuntimeEnvironment.getApplication())
        // The overlay is the view the SDK adds its ad UI to; the assert later expects exactly one
        // child in it.
        loader.imaAdsLoader!!.injectImaAdUiView(overlay)
        val answers = mutableListOf<String>()
        val callback = object : ImaStreamIdLoader.ImaStreamIdCallback {
            override fun onSuccess(streamId: String) { answers += "id $streamId" }
            override fun onFailure(message: String) { answers += message }
        }
        val streamIdLoader = loader.imaStreamIdLoader!!
        // A blank custom asset key is what makes the second request stop without an answer.
        streamIdLoader.setImaMediaStreamProperties(ImaStreamIdLoader.ImaStreamProperties(networkCode = "21775744923", customAssetKey = " ", apiKey = ""))

        streamIdLoader.requestImaStreamId(false, callback) // the player's cloud config is not loaded: IMA is off
        // The served config only turns default.ads.ima.isEnabled on, which is enough to let later
        // requests past the disabled check.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""{"default": {"ads": {"ima": {"isEnabled": true}}}}""")) }
        // The manager reads its base URL from this property; the property is cleared once the load
        // is done so it does not linger.
        System.setProperty("foxplayer.config.url", server.url("/afp/").toString())
        FoxPlayerCloudConfigManager.loadCloudConfig("key")
        val end = System.currentTimeMillis() + 10_000
        // The load finishes off this thread. lastTimeLoadedSuccess stays -1 until a load succeeds,
        // and the loop gives up after 10 seconds.
        while (FoxPlayerCloudConfigManager.cloudConfig.lastTimeLoadedSuccess == -1L && System.currentTimeMillis() < end) Thread.sleep(10)
        System.clearProperty("foxplayer.config.url")
        server.shutdown()
        streamIdLoader.requestImaStreamId(false, callback) // blank asset key: logged, no answer
        streamIdLoader.setImaMediaStreamProperties(ImaStreamIdLoader.ImaStreamProperties("21775744923", "sports-live", ""))
        // With a non-blank key this request reaches the SDK, whose WebView then loads IMA's page.
        streamIdLoader.requestImaStreamId(true, callback)
        // Running posted main-thread work lets the SDK create its WebView, so page is set before
        // it is read.
        ShadowLooper.idleMainLooper()
        // Offline, IMA's page cannot reach the ad server: once loaded it answers the stream request with a load error.
        val sdkView = ImaJsPage.page!!
        // The initialized message tells the SDK its page is ready, after which it goes on to
        // evaluate the stream request.
        ImaJsPage.send(sdkView, "webViewLoaded", "initialized", "0")
        val until = System.currentTimeMillis() + 10_000 // the SDK looks up the advertising ID in the background first
        while (ImaJsPage.sent.none { "requestStream" in it } && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        val request = ImaJsPage.sent.single { "'adsLoader'" in it && "requestStream" in it }
        // The regex takes the sid value from the request's JSON; replying with that sid ties the
        // error to this stream request.
        ImaJsPage.send(sdkView, "adsLoader", "error", Regex("\"sid\":\"([^\"]+)").find(request)!!.groupValues[1],
            """{"errorCode":1005,"errorMessage":"Stream request failed","type":"adLoadError"}""")
        ShadowLooper.idleMainLooper()

        // Besides the network code and asset key, the request must contain the three listed
        // parameters side by side, in that order.
        assertTrue(request, listOf("\"networkCode\":\"21775744923\"", "\"customAssetKey\":\"sports-live\"", "\"is_lat\":\"1\",\"npa\":\"1\",\"vpmute\":\"0\"").all { it in request })
        assertEquals(1, overlay.childCount)
        // Three requests give two answers: the disabled answer, nothing for the blank key, and the
        // SDK load error reported as a generic message.
        assertEquals(listOf("GAM/IMA Disabled", "Something went wrong!"), answers)
    }

    @Test
    fun imaAdEventsReachTheAdDispatcherAsFoxAdEvents() {
        val delegate = FoxAdEventDispatcherDelegate()
        val fired = mutableListOf<String>()
        val listeners = FoxImaAdListeners()
        // getMaxDuration becomes the break's duration in the dispatcher, reported as 30.0 at both
        // break start and break end.
        val pod = fake<AdPodInfo>(mapOf("getAdPosition" to 2, "getTotalAds" to 2, "getMaxDuration" to 30.0))
        val ad = fake<Ad>(mapOf("getAdId" to "ima-ad-2", "getDuration" to 15.0, "getAdPodInfo" to pod))
        // Both events carry the same ad, so start and completion both refer to position 2 of 2,
        // the pod's last ad.
        fun event(type: AdEvent.AdEventType) = fake<AdEvent>(mapOf("getType" to type, "getAd" to ad))

        listeners.adEventListener.onAdEvent(event(AdEvent.AdEventType.STARTED)) // no player yet: dropped
        // The player proxy answers nothing and only watches calls. Every dispatchAdEvent is
        // recorded, AD_STARTED goes to the start dispatch, and any other type goes to the end
        // dispatch.
        listeners.foxPlayer = fake<IFoxPlayer>(emptyMap()) { name, args ->
            if (name == "dispatchAdEvent") (args!![0] as FoxAdEvent).let { e ->
                fired += "${e.adType} ${e.ad?.adPodInfo?.adPosition}/${e.ad?.adPodInfo?.totalAds}"
                if (e.adType == FoxAdEventType.AD_STARTED) delegate.dispatchAdStartEvent(e, 0, 5_000, { _, _, b -> fired += "breakStart ${b.duration}" }) { _, _, _, a, _ -> fired += "adStart ${a.adId} ${a.duration}" }
                else delegate.dispatchAdEndEvent(e, 0, 5_000, { _, _, _, a -> fired += "adEnd ${a.adId}" }) { _, _, b -> fired += "breakEnd ${b.duration}" }
            }
        }
        listeners.adEventListener.onAdEvent(event(AdEvent.AdEventType.STARTED))
        listeners.adEventListener.onAdEvent(event(AdEvent.AdEventType.COMPLETED))

        // The STARTED sent before foxPlayer was set left no entry. The other two arrive as
        // AD_STARTED and AD_COMPLETED, and the completion also closes the break.
        assertEquals(listOf("AD_STARTED 2/2", "breakStart 30.0", "adStart ima-ad-2 15.0", "AD_COMPLETED 2/2", "adEnd ima-ad-2", "breakEnd 30.0"), fired)
    }
}
