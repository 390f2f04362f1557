/*
 * Serves seek positions for a stream of equal-size steps after dataStart. Each bytesPerFrame bytes
 * form one entry spanning framesPerEntry samples at header.sampleRate, so times and byte offsets
 * map linearly. The constructor derives the entry count and the duration, and getSeekPoints
 * converts a time into an entry and its offset.
 */
package audio.extractor;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class SeekTableMap implements SeekMap {
    public final StreamHeader header;
    public final int framesPerEntry;
    public final long dataStart;

    public final long entryCount;
    public final long durationUs;

    public SeekTableMap(StreamHeader streamHeader, int framesPerEntry, long dataStart, long streamLength) {
        this.header = streamHeader;
        this.framesPerEntry = framesPerEntry;
        this.dataStart = dataStart;

        // Integer division drops a trailing partial entry; for example, 1,000 bytes past dataStart
        // at 300 bytes per entry gives 3 entries.
        this.entryCount = (streamLength - dataStart) / header.bytesPerFrame;
        this.durationUs = entryTimeUs(entryCount);
    }

    public final long entryTimeUs(long entryNumber) {
        long entryFrame = entryNumber * framesPerEntry;
        return Util.scaleLargeTimestamp(entryFrame, 1000000L, header.sampleRate);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Example: with sampleRate 8000, framesPerEntry 160 and timeUs 1,030,000, this gives entry
        // 51 at 1,020,000 µs. That is before the target, so entry 52 at 1,040,000 µs is returned
        // as well.
        long targetFrame = header.sampleRate * timeUs / (framesPerEntry * 1000000L);
        long entryNumber = Util.constrainValue(targetFrame, 0L, entryCount - 1L);
        long posCurrent = dataStart + header.bytesPerFrame * entryNumber;
        long timeCurrent = entryTimeUs(entryNumber);

        SeekPoint current = new SeekPoint(timeCurrent, posCurrent);
        if (timeCurrent < timeUs && entryNumber != (entryCount - 1L)) {
            long entryNext = entryNumber + 1L;
            long posNext = dataStart + header.bytesPerFrame * entryNext;
            long timeNext = entryTimeUs(entryNext);

            SeekPoint next = new SeekPoint(timeNext, posNext);
            return new SeekMap.SeekPoints(current, next);
        }

        return new SeekMap.SeekPoints(current);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

}
