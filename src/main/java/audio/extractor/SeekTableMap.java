package audio.extractor;

import md.s0_2;

import sb.x_2;
import sb.y_2;

/**
 * Seeking with a constant frame size, where each entry is one frame of bytesPerFrame bytes.
 */
public final class SeekTableMap implements x_2 {
    public final StreamHeader header;
    public final int framesPerEntry;
    public final long dataStart;

    public final long entryCount;
    public final long durationUs;

    public SeekTableMap(StreamHeader streamHeader, int framesPerEntry, long dataStart, long streamLength) {
        this.header = streamHeader;
        this.framesPerEntry = framesPerEntry;
        this.dataStart = dataStart;

        // For example, 10000 bytes after dataStart at 4 bytes per frame gives 2500 entries;
        // bytesPerFrame must not be zero.
        this.entryCount = (streamLength - dataStart) / header.bytesPerFrame;
        this.durationUs = entryTimeUs(entryCount);
    }

    public final long entryTimeUs(long entryNumber) {
        long entryFrame = entryNumber * framesPerEntry;
        // For example, entry 100 with 1152 frames per entry at 44100 Hz is 115200 frames, about
        // 2612244 µs.
        return s0_2.I0(entryFrame, 1000000L, header.sampleRate);
    }

    @Override
    public long e() {
        return durationUs;
    }

    @Override
    public x_2.a_2 h(long timeUs) {
        // The product is computed before dividing, so the integer division does not lose the
        // fraction.
        long targetFrame = header.sampleRate * timeUs / (framesPerEntry * 1000000L);
        // The entry is clamped to the range 0 to entryCount-1, so times before the start or past
        // the end still map to a valid entry.
        long entryNumber = s0_2.s(targetFrame, 0L, entryCount - 1L);
        long posCurrent = dataStart + header.bytesPerFrame * entryNumber;
        long timeCurrent = entryTimeUs(entryNumber);

        y_2 current = new y_2(timeCurrent, posCurrent);
        // A second point is returned only when the target lies between two entries and a next
        // entry exists.
        if (timeCurrent < timeUs && entryNumber != (entryCount - 1L)) {
            long entryNext = entryNumber + 1L;
            long posNext = dataStart + header.bytesPerFrame * entryNext;
            long timeNext = entryTimeUs(entryNext);

            y_2 next = new y_2(timeNext, posNext);
            return new x_2.a_2(current, next);
        }

        return new x_2.a_2(current);
    }

    @Override
    public boolean b() {
        return true;
    }

}
