/*
 * Ignores its Throwable input and passes null to aj_2.h; the class keeps no state, so one shared
 * INSTANCE serves all callers.
 */
package app.ads2;

public final class NullFutureMapper implements com.google.android.gms.internal.ads.qi_2 {
    public static final com.google.android.gms.internal.ads.qi_2 INSTANCE = new NullFutureMapper();

    @Override
    public final FutureResult a(Object input) {
        Throwable error = (Throwable) input;
        return com.google.android.gms.internal.ads.aj_2.h(null);
    }
}
