/*
 * Robolectric tests of the ad path. A radar banner built from AdRequests gets its unit id, size
 * and privacy string, and it reports a network failure when offline. An ad holder hides a failed
 * ad and shows the next one. Size selection prefers explicit dimensions, and keyword targeting
 * appears only when it is set. The first two tests shorten the ads SDK's request timeout through
 * its flags preferences and poll the main looper until a result arrives or 20 s pass.
 */
package adssecondscreen

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.AdCallbacks
import app.ads.AdRequestFactory
import app.ads.parseAdSize
import app.ads.toAdSizes
import app.home.items.AdViewHolder
import app.home.items.HomeAdapterItem
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.ixnera.adKit.FoxNewsAdView
import com.valroto.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import privacy.AdRequests

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["adssecondscreen"]) // a sandbox of its own: the ads SDK reads its flags (below) at its first start
class AdRequestTest {

    @Test
    fun radarBannerAsksForItsUnitSizeAndPrivacyStringAndFailsOffline() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric's WebView loads no page, so the real SDK's offline request ends only at its request
        // timeout (60 s unless its flags store says otherwise): 1 s here.
        context.getSharedPreferences("google_ads_flags", 0).edit().putInt("gads:nonagon:request_timeout:seconds", 1).commit()
        val adView = FoxNewsAdView(context)
        // Stays null until the listener reports, which ends the wait loop below.
        var failure: Int? = null
        // Unit path, banner size and privacy string given here are each read back by the
        // assertions below.
        val config = AdRequests.buildAdRequest(context, "/0000/example/radar/ban1", AdRequests.AdSize.BANNER, "1YNY")
        adView.setAdType(config)
        adView.setFoxAdListener(object : AdCallbacks {
            // Whatever value onProgress reports is recorded as the failure; the last assertion
            // expects it to be the network error code.
            override fun onProgress(progress: Int) { failure = progress }
        })
        val end = System.currentTimeMillis() + 20_000
        // Idling the main looper runs the callbacks the SDK posts there, and the short sleep lets
        // its background work advance.
        while (failure == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // The ad view's first child is the SDK banner it created for this config.
        val banner = adView.getChildAt(0) as PublisherAdView
        assertEquals("/0000/example/radar/ban1", banner.adUnitId)
        assertEquals(listOf(AdSize.BANNER), banner.adSizes.toList())
        // Builds a request again from the same config to read its AdMob network extras, where the
        // privacy string is carried under the key asserted next.
        val extras = AdRequestFactory().createPublisherRequestSingle(config).blockingGet().getNetworkExtrasBundle(AdMobAdapter::class.java)!!
        assertEquals("1YNY", extras.getString("IABUSPrivacy_String"))
        assertEquals(PublisherAdRequest.ERROR_CODE_NETWORK_ERROR, failure)
    }

    @Test
    fun aFailedAdIsHiddenAndTheHolderShowsItsNextAd() {
        val context = RuntimeEnvironment.getApplication()
        // Same one-second timeout as above, so the failure arrives well within the wait.
        context.getSharedPreferences("google_ads_flags", 0).edit().putInt("gads:nonagon:request_timeout:seconds", 1).commit()
        val holder = AdViewHolder(FrameLayout(context))
        holder.bind(HomeAdapterItem.Ad("/0000/example/home/ban1", AdRequests.AdSize.BANNER, "1YNY"))
        val adView = holder.itemView.findViewById<View>(R.id.ad_view)
        val end = System.currentTimeMillis() + 20_000
        // Waits until the failed ad hides itself, or until 20 s have passed.
        while (adView.visibility == View.VISIBLE && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(View.GONE, adView.visibility)

        // Binding a new ad to the same holder must make the view visible again before any load
        // result arrives.
        holder.bind(HomeAdapterItem.Ad("/0000/example/home/ban2", AdRequests.AdSize.BANNER, "1YNY"))
        assertEquals(View.VISIBLE, adView.visibility)
    }

    @Test
    fun explicitSizeWinsThenConfiguredNamesAndUnknownNamesFallBackToFluid() {
        val config = AdRequests.buildAdRequest(RuntimeEnvironment.getApplication(), "/unit", AdRequests.AdSize.MEDIUM_RECTANGLE, "1---")
        // Both dimensions nonzero: exactly that custom size, in place of the configured one.
        assertEquals(listOf(AdSize(300, 600)), config.toAdSizes(300, 600))
        // A zero height falls back to the configured medium rectangle.
        assertEquals(listOf(AdSize.MEDIUM_RECTANGLE), config.toAdSizes(300, 0))
        // With no dimensions, each configured name maps to a size, and an unknown name becomes
        // FLUID, as a null name does below.
        assertEquals(
            listOf(AdSize.LEADERBOARD, AdSize.FLUID),
            config.copy(kgadAdSizeList = listOf("kGADAdSizeLeaderboard", "nonsense")).toAdSizes(0, 0)
        )
        assertEquals(AdSize.FLUID, null.parseAdSize())
    }

    @Test
    fun grapeshotKeywordsGoIntoTheRequestTargetingOnlyWhenPresent() {
        val config = AdRequests.buildAdRequest(RuntimeEnvironment.getApplication(), "/unit", AdRequests.AdSize.BANNER, "1YYY")
        val factory = AdRequestFactory()
        // A keyword value set on the config reaches custom targeting under "g"; without one the
        // key is absent.
        assertEquals("storm", factory.createPublisherRequestObservable(config.copy(grapeshot = "storm")).blockingFirst().customTargeting.getString("g"))
        assertFalse(factory.createPublisherRequestObservable(config).blockingFirst().customTargeting.containsKey("g"))
    }
}
