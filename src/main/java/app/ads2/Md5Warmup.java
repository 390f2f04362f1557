/*
 * Runnable that creates an MD5 MessageDigest, passes it to kd_2.b, then calls countDown on kd_2.e.
 */
package app.ads2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Warmup implements Runnable {
    public Md5Warmup() {
    }

    public Md5Warmup(WarmupMarker marker) {
        this();
    }

    @Override
    public final void run() {
        try {
            com.google.android.gms.internal.ads.kd_2.b(MessageDigest.getInstance("MD5"));
        } catch (NoSuchAlgorithmException unused) {
        } finally {
            // Runs in finally, so the countdown happens even when MD5 is unavailable or b throws.
            com.google.android.gms.internal.ads.kd_2.e.countDown();
        }
    }
}
