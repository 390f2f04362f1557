/*
 * Wraps the String input in a StringResult and passes it to aj_2.h; it keeps no state, so one
 * shared INSTANCE serves all callers.
 */
package app.ads2;

public final class StringFutureMapper implements com.google.android.gms.internal.ads.qi_2 {
    public static final com.google.android.gms.internal.ads.qi_2 INSTANCE = new StringFutureMapper();

    @Override
    public final FutureResult a(Object input) {
        String output = (String) input;
        return com.google.android.gms.internal.ads.aj_2.h(new StringResult(output));
    }
}
