/*
 * Wraps a Cast service connection in the GoogleApi task model so that each request yields a Task
 * of Bundle. The three static objects define the API: a client key, a builder typed to produce
 * CastServiceClient, and the Api that combines them. Each public method packages a remote call
 * object into a TaskApiCall and hands it to doWrite. The three getters differ only in the remote
 * call object, the required feature and the method key.
 */
package cast.channel;

import android.content.Context;
import android.os.Bundle;

import cg.Task;
import com.google.android.gms.common.api.internal.TaskApiCall;
import ke.CastFeatures;
import te.Api;
import te.GoogleApi;

public final class CastClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey<CastServiceClient> sessionBuilder = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<CastServiceClient, Api.ApiOptions.NoOptions> sessionCallbacks = new CastClientBuilder();
    /**
     * Static fields initialise in source order, so castApi must stay below the key and builder it
     * reads, or it would receive null.
     */
    public static final Api<Api.ApiOptions.NoOptions> castApi = new Api<>("CastApi.API", CastClient.sessionCallbacks, CastClient.sessionBuilder);

    public CastClient(Context context) {
        super(context, castApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<Bundle> getSettingsBundle(String[] namespaces) {
        // Automatic resolution of missing features is off, so the call depends on the service
        // already offering CastFeatures.SETTINGS; the other two getters work the same way with
        // their own features.
        return this.doWrite(TaskApiCall.builder()
                .run(new SettingsRemoteCall(this, namespaces))
                .setFeatures(CastFeatures.SETTINGS)
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(8427).build());
    }

    public final Task<Bundle> getStatusBundle(String[] namespaces) {
        return this.doWrite(TaskApiCall.builder()
                .run(new StatusRemoteCall(this, namespaces))
                .setFeatures(CastFeatures.STATUS)
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(8425).build());
    }

    public final Task<Bundle> getDeviceBundle(String[] namespaces) {
        return this.doWrite(TaskApiCall.builder()
                .run(new DeviceRemoteCall(this, namespaces))
                .setFeatures(CastFeatures.DEVICE)
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(8426).build());
    }
}
