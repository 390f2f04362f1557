/*
 * Feeds one dispatcher instance a scripted run of ad calls, records each callback it fires as a
 * string, and compares the whole ordered list. The delegate keeps state between calls, namely
 * whether a break is open, so the call order here is what produces the expected list. All events
 * share one break ID and one start position, so both ads fall in the same break.
 */
package videoads

import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.dispatchers.ad.FoxAdEventDispatcherDelegate
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.event.FoxAdPodInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A pod of two ads through the player's ad dispatcher: the first ad start opens the break once,
 * only the pod's last ad end closes it, and ticks or ends outside a break are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class AdDispatchTest {

    /**
     * Every event is typed AD_STARTED, even the ones handed to the progress and end calls, so the
     * dispatch method called decides what fires. Position n of totalAds 2 makes ad 2 the pod's
     * last ad.
     */
    private fun adEvent(position: Int) = FoxAdEvent(
        FoxAdEventType.AD_STARTED,
        FoxAd(
            adId = "ad-$position", duration = 15.0, params = mapOf("_fw_creative_name" to "Spring sale"),
            adPodInfo = FoxAdPodInfo(breakId = "pod-1", adPosition = position, totalAds = 2, startPosition = 60_000)
        )
    )

    @Test
    fun podOfTwoAdsOpensAndClosesOneBreak() {
        val delegate = FoxAdEventDispatcherDelegate()
        val fired = mutableListOf<String>()
        // The 60_000 ms position is reported as timeOffset 60.0, so the break offset is in
        // seconds.
        val breakStart = { _: Long, _: Long, b: StreamBreak -> fired += "breakStart ${b.breakId} at ${b.timeOffset}" }
        val breakEnd = { _: Long, _: Long, b: StreamBreak -> fired += "breakEnd ${b.breakId}" }
        val tick = { _: Long, _: Long, _: Int, _: StreamBreak, a: com.valroto.android.video.player.args.StreamAd -> fired += "tick ${a.adId}" }

        // This tick is sent before any ad start, so it fires nothing and is absent from the
        // expected list.
        delegate.dispatchAdProgressEvent(adEvent(1), 1_000, tick) {}
        for (n in 1..2) {
            delegate.dispatchAdStartEvent(adEvent(n), 60_000, 60_000, breakStart) { _, _, _, a, _ ->
                fired += "adStart ${a.adId} ${a.fwParameters.fwCreativeName}"
            }
            delegate.dispatchAdProgressEvent(adEvent(n), 61_000L * n, tick) {}
            // Ad 1's end fires only adEnd; ad 2's end, at position 2 of 2, also fires breakEnd.
            delegate.dispatchAdEndEvent(adEvent(n), 75_000, 60_000, { _, _, _, a -> fired += "adEnd ${a.adId}" }, breakEnd)
        }
        // A repeated end for ad 2 after the break has closed fires neither callback.
        delegate.dispatchAdEndEvent(adEvent(2), 76_000, 60_000, { _, _, _, a -> fired += "late adEnd ${a.adId}" }, breakEnd)

        assertEquals(
            listOf(
                "breakStart pod-1 at 60.0", "adStart ad-1 Spring sale", "tick ad-1", "adEnd ad-1",
                "adStart ad-2 Spring sale", "tick ad-2", "adEnd ad-2", "breakEnd pod-1"
            ),
            fired
        )
    }
}
