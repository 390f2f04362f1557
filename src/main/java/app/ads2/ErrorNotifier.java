/*
 * Holds a source and an error. When a is called, it reports values from the source together with
 * the error to the given listener.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ag_2;
import com.google.android.gms.internal.ads.bg_2;
import com.google.android.gms.internal.ads.y8;

public final class ErrorNotifier implements y8 {
    public final ag_2 source;
    public final Throwable error;

    public ErrorNotifier(ag_2 source, Throwable error) {
        this.source = source;
        this.error = error;
    }

    /**
     * An argument that is not a LoadErrorListener throws ClassCastException. The source values are
     * read at call time, not at construction.
     */
    @Override
    public final void a(Object arg) {
        ag_2 current = source;
        Throwable t = error;
        ((LoadErrorListener) arg).onError((bg_2) current.a(), current.b(), t);
    }
}
