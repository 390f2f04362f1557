/*
 * get builds a new SignalEvents from the three fy signal-update constants (will-update, did-update
 * and failed); create delegates to SignalsHolder.
 */
package app.ads2;

import com.google.android.gms.internal.ads.fy;

public final class SignalsSupplier implements ProviderFactoryBase {
    public static SignalsSupplier create() {
        return SignalsHolder.create();
    }

    @Override
    public final Object get() {
        return Preconditions2.checkNotNull(new SignalEvents(fy.REQUEST_WILL_UPDATE_GMS_SIGNALS, fy.REQUEST_DID_UPDATE_GMS_SIGNALS, fy.REQUEST_FAILED_TO_UPDATE_GMS_SIGNALS), "Cannot return null from a non-@Nullable @Provides method");
    }
}
