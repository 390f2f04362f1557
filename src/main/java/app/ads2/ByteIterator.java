/*
 * Walks a byte sequence forward from index 0 and yields each byte once; the size is read once at
 * construction and bounds every later call.
 */
package app.ads2;

import java.util.NoSuchElementException;

public final class ByteIterator extends com.google.android.gms.internal.ads.dr_2 {
    public final com.google.android.gms.internal.ads.cr_2 bytes;
    public int position = 0;
    public final int size;

    public ByteIterator(com.google.android.gms.internal.ads.cr_2 bytes) {
        this.bytes = bytes;
        this.size = this.bytes.size();
    }

    @Override
    public final byte c() {
        // Reading past the end throws NoSuchElementException instead of reading out of range.
        if (this.position >= this.size) {
            throw new NoSuchElementException();
        }
        int old_position = this.position;
        this.position += 1;
        return this.bytes.U(old_position);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
}
