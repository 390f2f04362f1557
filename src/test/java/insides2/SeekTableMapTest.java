/*
 * Checks SeekTableMap against a stream exactly one second long: 44100 frames of 4 bytes at 44.1
 * kHz, one frame per seek entry, with data from byte 44 to byte 176444. The duration follows from
 * frame count over sample rate. Each lookup time maps to the frame at or before it, plus the next
 * frame when the time falls between two frames, and times outside the stream are clamped to its
 * first or last frame.
 */
package insides2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import audio.extractor.SeekTableMap;
import audio.extractor.StreamHeader;
import com.google.android.exoplayer2.extractor.SeekMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Constant-frame seeking: times map to frame entries, clamped to the stream, bracketed by two points. */
@RunWith(RobolectricTestRunner.class) // the ExoPlayer Util it reaches reads the device's SDK level
public class SeekTableMapTest {
    // 44.1 kHz, 4 bytes per frame, one frame per entry, data from byte 44 to byte 44 + 4 * 44100 (one second).
    private final SeekTableMap map = new SeekTableMap(
            new StreamHeader(2, 2, 44100, 0, 4, 0, null), 1, 44, 44 + 4 * 44100);

    @Test
    public void durationAndPointsFollowTheFrames() {
        // 44100 frames at 44100 per second give 1000000 µs.
        assertEquals(1_000_000L, map.getDurationUs());

        SeekMap.SeekPoints half = map.getSeekPoints(500_000L);
        // 500000 µs is frame 22050 exactly, at byte 44 + 4 × 22050 = 88244.
        assertEquals(44 + 4 * 22050, half.first.position);
        assertEquals(500_000L, half.first.timeUs);
        // The time lands on a frame, so one point serves as both first and second.
        assertSame(half.first, half.second);

        // Between two frames: the frame before and the one after.
        SeekMap.SeekPoints between = map.getSeekPoints(10L);
        // 10 µs is about 0.44 of a frame: frame 0 at byte 44 comes before it and frame 1 at byte
        // 48 after it.
        assertEquals(44, between.first.position);
        assertEquals(48, between.second.position);
    }

    @Test
    public void timesOutsideTheStreamAreClamped() {
        // A negative time clamps to frame 0, at the start of the data.
        assertEquals(44, map.getSeekPoints(-5_000L).first.position);
        SeekMap.SeekPoints end = map.getSeekPoints(9_000_000L);
        // Nine seconds is past the end, so the last frame, index 44099, is used; it starts at 44 +
        // 4 × 44099 = 176440.
        assertEquals(44 + 4 * 44099, end.first.position);
        assertSame(end.first, end.second);
    }
}
