/*
 * An AdConsumer that keeps its h5_2 owner; accept only casts its value to ResponseItem, so any
 * other type throws ClassCastException.
 */
package app.ads2;

import com.google.android.gms.internal.ads.h5_2;

public final class ConsumerHolder implements AdConsumer {
    public final h5_2 owner;

    public ConsumerHolder(h5_2 owner, String str, String str2) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ResponseItem item = (ResponseItem) obj;
    }
}
