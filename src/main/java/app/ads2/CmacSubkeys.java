/*
 * Doubles a 16-byte block in GF(2^128), as in CMAC subkey derivation; other lengths throw.
 */
package app.ads2;

public final class CmacSubkeys {
    public static byte[] leftShiftBlock(byte[] u) {
        if (u.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        } else {
            byte[] s = new byte[16];

            for (int i2 = 0; i2 < 16; ++i2) {
                s[i2] = (byte) ((u[i2] << 1) & 0xFF);

                if (i2 < 15) {
                    s[i2] = (byte) (s[i2] | (u[i2 + 1] >> 7) & 1);
                }
            }

            // u[0] >> 7 is -1 or 0, so 0x87 is folded into the last byte only when the top bit was
            // shifted out.
            s[15] = (byte) (s[15] ^ (u[0] >> 7) & 0x87);
            return s;
        }
    }
}
