/*
 * Immutable record of a byte buffer, three long positions and a second buffer. The constructor
 * keeps the references it is given without copying, and each static getter returns one field of
 * the given record.
 */
package app.ads2;

import java.nio.ByteBuffer;

public final class BufferRecord {
    public final ByteBuffer buffer;
    public final long start;
    public final long end;
    public final long limit;
    public final ByteBuffer extra;

    public BufferRecord(ByteBuffer buffer, long start, long end, long limit, ByteBuffer extra) {
        this.buffer = buffer;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.extra = extra;
    }

    /**
     * Passing a null record throws NullPointerException, as in every getter here.
     */
    public static ByteBuffer getBuffer(BufferRecord record) {
        return record.buffer;
    }

    public static long getStart(BufferRecord record) {
        return record.start;
    }

    public static long getEnd(BufferRecord record) {
        return record.end;
    }

    public static long getLimit(BufferRecord record) {
        return record.limit;
    }

    public static ByteBuffer getExtra(BufferRecord record) {
        return record.extra;
    }
}
