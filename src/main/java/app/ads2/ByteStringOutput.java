/*
 * Collects written bytes in a current array plus a list of filled chunks, and toByteString hands
 * the whole list to cr_2.a0 as one result. Writes fill the current array; when it runs out,
 * flushBuffer wraps it in er_2, appends it to the list and allocates a new, possibly larger array.
 * flushBuffer is not synchronized itself and is called here from within the synchronized write
 * methods.
 */
package app.ads2;

import com.google.android.gms.internal.ads.cr_2;
import com.google.android.gms.internal.ads.er_2;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Output stream which creates a {@link cr_2}.
 */
public final class ByteStringOutput extends OutputStream {
    public static final byte[] EMPTY_BUFFER = new byte[0];

    public final int initialCapacity;
    public final ArrayList<cr_2> flushedBuffers;
    public int flushedCount;
    public byte[] buffer;
    public int count;

    public ByteStringOutput(int i) {
        this.initialCapacity = 128;
        this.flushedBuffers = new ArrayList<>();
        this.buffer = new byte[128];
    }

    public final synchronized int size() {
        return this.flushedCount + this.count;
    }

    @Override
    public final String toString() {
        return String.format("<ByteString.Output@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), size());
    }

    @Override
    public final synchronized void write(int i) {
        if (this.count == this.buffer.length) {
            flushBuffer(1);
        }
        byte[] bArr = this.buffer;
        int i2 = this.count;
        this.count = i2 + 1;
        bArr[i2] = (byte) i;
    }

    @Override
    public final synchronized void write(byte[] bArr, int i, int i2) {
        if (i2 <= this.buffer.length - this.count) {
            System.arraycopy(bArr, i, this.buffer, this.count, i2);
            this.count += i2;
            return;
        }
        int length = this.buffer.length - this.count;
        System.arraycopy(bArr, i, this.buffer, this.count, length);
        int length2 = i2 - length;
        // E.g. with a 128-byte buffer, count 100 and a 50-byte write, 28 bytes fill the buffer,
        // flushBuffer(22) allocates at least 22 bytes, and the remaining 22 bytes land at index 0.
        flushBuffer(length2);
        System.arraycopy(bArr, i + length, this.buffer, 0, length2);
        this.count = length2;
    }

    public final synchronized cr_2 toByteString() {
        // A full buffer is added as is and replaced by the empty array, so this stream never
        // writes into an array already handed to er_2; the next write then sees count equal to the
        // zero length and allocates a new array.
        if (this.count >= this.buffer.length) {
            this.flushedBuffers.add(new er_2(this.buffer));
            this.buffer = EMPTY_BUFFER;
        } else if (this.count > 0) {
            byte[] bArr = new byte[this.count];
            System.arraycopy(this.buffer, 0, bArr, 0, Math.min(this.buffer.length, this.count));
            this.flushedBuffers.add(new er_2(bArr));
        }
        // Folding count into flushedCount keeps size() unchanged across this call, and since the
        // chunks stay in the list, later calls return everything written so far.
        this.flushedCount = this.flushedCount + this.count;
        this.count = 0;
        return cr_2.a0(this.flushedBuffers);
    }

    public final void flushBuffer(int i) {
        this.flushedBuffers.add(new er_2(this.buffer));
        this.flushedCount += this.buffer.length;
        // The new size is the largest of initialCapacity, the requested spill and half of
        // everything flushed, so chunks grow with the total: after 384 flushed bytes the next
        // array holds 192.
        this.buffer = new byte[Math.max(this.initialCapacity, Math.max(i, this.flushedCount >>> 1))];
        this.count = 0;
    }
}
