/*
 * Passes each callback it receives on to the held listener, and does nothing when that listener is
 * null. The error callback wraps the error in an ItemWrapper before passing it on.
 */
package app.ads2;

import com.google.android.gms.internal.ads.h5_2;
import com.google.android.gms.internal.ads.u5_2;

public final class ForwardingListener extends u5_2 {

    /**
     * Not final, so it can be replaced, or set to null to stop forwarding. Each callback reads it
     * once into a local, so a change between the null check and the call cannot cause a
     * NullPointerException.
     */
    public ee.d_2 listener;

    public ForwardingListener(ee.d_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void C0() {
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.C0();
        }
    }

    @Override
    public final void D0() {
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.D0();
        }
    }

    @Override
    public final void F0() {
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.F0();
        }
    }

    @Override
    public final void G5(h5_2 adError) {
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.a(new ItemWrapper(adError));
        }
    }

    @Override
    public final void I() {
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.I();
        }
    }

    @Override
    public final void J() {

        ee.d_2 handler = listener;
        if (handler != null) {
            handler.J();
        }
    }

    @Override
    public final void l0(int errorCode) {
        // The error code is passed through unchanged.
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.l0(errorCode);
        }
    }

    @Override
    public final void q0() {
        ee.d_2 handler = listener;
        if (handler != null) {
            handler.q0();
        }
    }
}
