/*
 * Copies a byte range when built, and getData returns a new copy on each call.
 */
package app.ads2;

public final class ByteBox {

    public final byte[] data;

    /**
     * Throws if length is negative or the range runs past either end of source.
     */
    public ByteBox(byte[] source, int offset, int length) {
        data = new byte[length];
        // Copying begins at the given offset.
        System.arraycopy(source, offset, data, 0, length);
    }

    public static ByteBox wrap(byte[] bytes) {
        // A null array gives null instead of an exception.
        if (bytes == null) {
            return null;
        }

        return new ByteBox(bytes, 0, bytes.length);
    }

    public final byte[] getData() {
        byte[] original = data;
        byte[] out = new byte[original.length];
        System.arraycopy(original, 0, out, 0, original.length);
        return out;
    }
}
