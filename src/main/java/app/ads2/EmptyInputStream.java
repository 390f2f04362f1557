/*
 * Input stream with no data: every read returns -1, the end-of-stream value.
 */
package app.ads2;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {

    public EmptyInputStream(com.google.android.gms.internal.ads.gb_2 in) {
    }

    @Override
    public final int read() {
        return -1;
    }
}
