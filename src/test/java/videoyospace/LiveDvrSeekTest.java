/*
 * Asks the shared YospaceSeekablePlaybackPolicyHandler.INSTANCE for seek targets over a timeline
 * with two ad breaks. A FoxLiveDVRController is built first and discarded, so only its
 * construction matters to the answers checked here.
 */
package videoyospace;

import static org.junit.Assert.assertEquals;

import ads.vast.AdBreak;
import com.valroto.android.video.player.FoxLiveDVRController;
import com.valroto.android.video.player.yospace.handler.YospaceSeekablePlaybackPolicyHandler;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live DVR seeks as the Yospace session asks its seek policy: a controller installs its rules, a forward
 * seek past an ad break lands on the break's start, a rewind into a break is moved back by the break's
 * length, and no seek is allowed while the playhead is inside a break.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDvrSeekTest {

    @Test
    public void seeksStopAtOrSkipAdBreaks() {
        new FoxLiveDVRController(null);
        YospaceSeekablePlaybackPolicyHandler policy = YospaceSeekablePlaybackPolicyHandler.INSTANCE;
        // Each break reads as (start, length, id), as the expected values show: b1 spans 60_000 to
        // 90_000 and b2 spans 200_000 to 220_000.
        List<AdBreak> timeline = Arrays.asList(new AdBreak(60_000, 30_000, "b1"), new AdBreak(200_000, 20_000, "b2"));

        assertEquals(200_000L, policy.willSeekTo(250_000, timeline, 100_000));
        // a break behind the playhead does not pull a forward seek back
        assertEquals(180_000L, policy.willSeekTo(180_000, timeline, 150_000));
        // 70_000 falls inside b1, so the seek moves back by b1's length: 70_000 − 30_000 = 40_000.
        assertEquals(40_000L, policy.willSeekTo(70_000, timeline, 250_000));
        // The playhead at 210_000 is inside b2, so the answer is -2.
        assertEquals(-2L, policy.willSeekTo(250_000, timeline, 210_000));
        // A seek to the playhead's own position answers -1.
        assertEquals(-1L, policy.willSeekTo(100_000, timeline, 100_000));
    }
}
