/*
 * Base for string hashers; getDigest creates one MD5 MessageDigest on first use under the lock and
 * keeps it in a static field.
 */
package app.ads2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Hasher {
    public static MessageDigest digest = null;

    public Object lock = new Object();

    // lazily creates the shared MD5 digest
    public final MessageDigest getDigest() {
        synchronized (lock) {
            if (Md5Hasher.digest != null) {
                return Md5Hasher.digest;
            }

            // If MD5 is unavailable, the field stays null, null is returned, and the next call
            // tries again.
            for (int i = 0; i < 2; ++i) {
                try {
                    Md5Hasher.digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException ignored) {
                }
            }
            return Md5Hasher.digest;
        }
    }

    public abstract byte[] hash(String data);
}
