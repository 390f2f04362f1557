/*
 * When a is called, casts its argument to ValueReceiver and passes it supplier.a(), cast to bg_2,
 * together with supplier.b(). The supplier is read on each call, not captured once.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ag_2;
import com.google.android.gms.internal.ads.bg_2;
import com.google.android.gms.internal.ads.y8;

public final class ValueDispatcher implements y8 {
    public final ag_2 sessionSupplier;

    public ValueDispatcher(ag_2 supplier) {
        this.sessionSupplier = supplier;
    }

    @Override
    public final void a(Object dispatcher) {
        ag_2 supplier = this.sessionSupplier;
        ((ValueReceiver) dispatcher).receive((bg_2) supplier.a(), supplier.b());
    }
}
