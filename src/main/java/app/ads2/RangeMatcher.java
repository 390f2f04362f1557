/*
 * Abstract base that fixes the inherited N at 0 and O at true, and leaves matchesAt to subclasses.
 */
package app.ads2;

import com.google.android.gms.internal.ads.cr_2;

public abstract class RangeMatcher extends cr_2 {

    public abstract boolean matchesAt(cr_2 source, int start, int offset);

    @Override
    public final int N() {
        return 0;
    }

    @Override
    public final boolean O() {
        return true;
    }
}
