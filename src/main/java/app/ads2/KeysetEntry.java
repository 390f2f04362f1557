/*
 * Holds a payload with its format, key info and bytes. The bytes are copied on the way in and
 * again by getBytesCopy, so neither the caller's array nor a returned array is the stored one.
 */
package app.ads2;

import com.google.android.gms.internal.ads.kp_2;
import com.google.android.gms.internal.ads.ro_2;

import java.util.Arrays;

public final class KeysetEntry<P> {

    public final P payload;
    public final byte[] bytes;
    public final ro_2 format;
    public final kp_2 keyInfo;

    /**
     * A null bytes argument throws NullPointerException when its length is read.
     */
    public KeysetEntry(P payload, byte[] bytes, ro_2 params, kp_2 keyInfo, int i) {
        this.payload = payload;
        this.bytes = Arrays.copyOf(bytes, bytes.length);
        this.format = params;
        this.keyInfo = keyInfo;
    }

    public final P getPayload() {
        return payload;
    }

    public final ro_2 getFormat() {
        return format;
    }

    public final kp_2 getKeyInfo() {
        return keyInfo;
    }

    public final byte[] getBytesCopy() {
        byte[] copySource = bytes;
        if (copySource == null) {
            return null;
        }
        // Each call allocates a new array, so changes to the result do not reach the stored bytes.
        return Arrays.copyOf(copySource, copySource.length);
    }

}
