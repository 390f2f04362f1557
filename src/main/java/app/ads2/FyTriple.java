/*
 * Immutable holder for three values of the same type, named by position.
 */
package app.ads2;

import com.google.android.gms.internal.ads.fy;

public final class FyTriple {

    public final fy first;

    public final fy second;

    public final fy third;

    public FyTriple(fy first, fy second, fy third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
