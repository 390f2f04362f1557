/*
 * Shared stateless function that maps a String to a new ValueSignal; null gives null, and a
 * non-String input throws ClassCastException.
 */
package app.ads2;

import com.google.android.gms.internal.ads.hh_2;

public final class ValueSignalFunction implements hh_2 {
    public static final hh_2 instance = new ValueSignalFunction();

    @Override
    public final Object apply(Object value) {
        String text = (String) value;

        if (text == null) {
            return null;
        }

        return new ValueSignal(text);
    }
}
