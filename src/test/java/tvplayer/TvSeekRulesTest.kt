/*
 * Calls the TV player's seek helpers directly with two fixed breaks, checking where a seek lands
 * and whether a break must play first.
 */
package tvplayer

import com.valroto.android.video.playback.player.ext.tv.utils.FoxTVPlayerUtils
import com.valroto.android.video.player.args.ParcelableStreamBreak
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The TV player's ad-aware seeks: an unplayed break is not skipped, a played one is. */
@RunWith(RobolectricTestRunner::class)
class TvSeekRulesTest {
    // breaks at 60 s and 300 s, 30 s each
    private val breaks = listOf(60.0, 300.0).map { ParcelableStreamBreak("b$it", emptyList(), 30.0, 0.0, 0.0, it, "mid", "ad", 0.0) }

    /**
     * The played flags passed below line up with the breaks list by index: the first flag is for
     * the 60 s break, the second for the 300 s one.
     */
    @Test
    fun aSeekPastAnUnplayedBreakStopsAtItsStartAndAPlayedOneIsPassed() {
        // forward past both unplayed breaks: the last one passed is played first, the target is kept
        assertEquals(300_000L to true, FoxTVPlayerUtils.getAdAwareSeekPosition(400_000, 10_000, breaks, booleanArrayOf(false, false), false))
        assertEquals(400_000L to false, FoxTVPlayerUtils.getAdAwareSeekPosition(400_000, 10_000, breaks, booleanArrayOf(true, true), false))
        // backward over the first break
        assertEquals(60_000L to true, FoxTVPlayerUtils.getAdAwareSeekPosition(20_000, 200_000, breaks, booleanArrayOf(false, true), false))
        // in the grace period a target inside the break lands past its end
        assertEquals(330_000L to false, FoxTVPlayerUtils.getAdAwareSeekPosition(310_000, 10_000, breaks, booleanArrayOf(false, false), true))
        // a content position maps onto the timeline with the breaks before it
        assertEquals(130_000L, FoxTVPlayerUtils.convertSeekToTimeLineSeek(100_000, breaks))
        // 70 s of content passes the 60 s break, whose 30 s are added to give 100 s. Likewise 100
        // s of content above gives 130 s, and both results stay short of the 300 s break.
        assertEquals(100_000L, FoxTVPlayerUtils.convertSeekToTimeLineSeek(70_000, breaks))
    }
}
