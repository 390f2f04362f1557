/*
 * A GmsClient subclass that binds to the Cast service in Google Play services and turns the bound
 * IBinder into a CastServiceProxy. Its overrides give GmsClient the service descriptor, the bind
 * action, the minimum service version, the feature list and the requirement for Google Play
 * services. CastClient's builder is typed to produce it.
 */
package cast.channel;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.cast.zzax;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class CastServiceClient extends GmsClient {

    public CastServiceClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 161, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
        if (service == null) {
            return null;
        }
        // queryLocalInterface returns a local implementation only when the service runs in this
        // process. An existing CastServiceProxy is reused, and any other result, including null,
        // gets a new proxy around the binder.
        IInterface anInterface = service.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        return anInterface instanceof CastServiceProxy
          ? (CastServiceProxy) anInterface
          : new CastServiceProxy(service);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zzax.zzn;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

}
