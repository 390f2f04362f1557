package videoyospace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.vast.AdBreak;
import android.os.Looper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.SilenceMediaSource;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxLiveDVRController;
import com.valroto.android.video.player.yospace.adapter.YospaceSeekablePlayerAdapter;
import com.valroto.android.video.player.yospace.handler.YospaceSeekablePlaybackPolicyHandler;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Live DVR seeks as the Yospace session asks its seek policy: a controller installs its rules, a forward
 * seek past an ad break lands on the break's start, a rewind into a break is moved back by the break's
 * length, and no seek is allowed while the playhead is inside a break. Releasing ad tracking stops the
 * seekable adapter's playhead timer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDvrSeekTest {

    @Test
    public void seeksStopAtOrSkipAdBreaks() {
        new FoxLiveDVRController(null);
        YospaceSeekablePlaybackPolicyHandler policy = YospaceSeekablePlaybackPolicyHandler.INSTANCE;
        List<AdBreak> timeline = Arrays.asList(new AdBreak(60_000, 30_000, "b1"), new AdBreak(200_000, 20_000, "b2"));

        assertEquals(200_000L, policy.willSeekTo(250_000, timeline, 100_000));
        // a break behind the playhead does not pull a forward seek back
        assertEquals(180_000L, policy.willSeekTo(180_000, timeline, 150_000));
        assertEquals(40_000L, policy.willSeekTo(70_000, timeline, 250_000));
        assertEquals(-2L, policy.willSeekTo(250_000, timeline, 210_000));
        assertEquals(-1L, policy.willSeekTo(100_000, timeline, 100_000));
    }

    @Test
    public void releasingAdTrackingStopsThePlayheadTimer() throws InterruptedException {
        // a player with only a metadata renderer is ready as soon as its (silent) source is prepared
        FoxExoPlayer player = new FoxExoPlayer.Builder(RuntimeEnvironment.getApplication(),
                (h, v, a, t, m) -> new Renderer[] {new MetadataRenderer(m, h.getLooper())}).build();
        player.setMediaSource(new SilenceMediaSource(60_000_000));
        player.prepare();
        for (int i = 0; i < 100 && player.getPlaybackState() != Player.STATE_READY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        AtomicInteger ticks = new AtomicInteger();
        YospaceSeekablePlayerAdapter adapter = new YospaceSeekablePlayerAdapter(position -> { ticks.incrementAndGet(); return Unit.INSTANCE; });
        adapter.setPlayer(player);
        adapter.onPlayWhenReadyChanged(true, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ticks.get() > 0);

        adapter.releaseYospace();
        shadowOf(Looper.getMainLooper()).idle();
        ticks.set(0);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ticks.get());
        player.release();
    }
}
