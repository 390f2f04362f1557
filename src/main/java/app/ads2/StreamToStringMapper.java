/*
 * Turns the bytes that di_2.a returns for the input stream into a String using Encodings.CHARSET
 * and stores it as the body of the AdResponse given at construction, then returns that same object
 * through aj_2.h. The argument must be an InputStream, and each call overwrites the body of the
 * one shared target.
 */
package app.ads2;

import com.google.android.gms.internal.ads.aj_2;
import com.google.android.gms.internal.ads.di_2;
import com.google.android.gms.internal.ads.qi_2;

import java.io.IOException;
import java.io.InputStream;

public final class StreamToStringMapper implements qi_2 {
    public final AdResponse target;

    public StreamToStringMapper(AdResponse target) {
        this.target = target;
    }

    @Override
    public final AdFuture a(Object obj) throws IOException {
        AdResponse target = this.target;
        target.body = new String(di_2.a((InputStream) obj), Encodings.CHARSET);
        return aj_2.h(target);
    }
}
