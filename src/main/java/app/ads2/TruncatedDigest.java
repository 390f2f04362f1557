/*
 * Hashes a string's UTF-8 bytes with the digest from its parent class and keeps only the first
 * bitCount bits. When no digest is available, it returns an empty array.
 */
package app.ads2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class TruncatedDigest extends Md5Hasher {
    public final int byteCount;
    public final int bitCount;
    public MessageDigest messageDigest = null;

    public TruncatedDigest(int i) {
        // Rounds the bit count up to whole bytes, so 12 bits gives 1 + 1 = 2 bytes and 16 bits
        // gives exactly 2.
        this.byteCount = ((i % 8) > 0 ? 1 : 0) + (i / 8);
        this.bitCount = i;
    }

    @Override
    public final byte[] hash(String str) {
        // The shared lock guards the reused messageDigest, which is reset before each update.
        synchronized (this.lock) {
            this.messageDigest = getDigest();
            if (this.messageDigest == null) {
                byte[] bArr = new byte[0];
                return bArr;
            }
            this.messageDigest.reset();
            this.messageDigest.update(str.getBytes(Charset.forName("UTF-8")));
            byte[] digest = this.messageDigest.digest();
            // Copies at most byteCount leading bytes, or fewer if the digest is shorter.
            int byteCount = digest.length > this.byteCount ? this.byteCount : digest.length;
            byte[] bArr2 = new byte[byteCount];
            System.arraycopy(digest, 0, bArr2, 0, byteCount);
            // Keep only the leading bitCount bits, right-aligned in the output bytes
            if (this.bitCount % 8 > 0) {
                long j = 0;
                for (int i = 0; i < byteCount; i++) {
                    if (i > 0) {
                        j <<= 8;
                    }
                    j += bArr2[i] & 255;
                }
                // With bitCount 12, the two bytes form 16 bits, and a shift of 8 - 4 = 4 drops the
                // low four, leaving 12 bits that are written back big-endian.
                long j2 = j >>> (8 - (this.bitCount % 8));
                for (int i2 = this.byteCount - 1; i2 >= 0; i2--) {
                    bArr2[i2] = (byte) (255 & j2);
                    j2 >>>= 8;
                }
            }
            return bArr2;
        }
    }
}
