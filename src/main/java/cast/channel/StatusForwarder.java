/*
 * Completes its TaskCompletionSource with the Bundle delivered to onResult, turning the binder
 * callback into a Task result. Because a TaskCompletionSource can be set only once, it expects
 * exactly one call.
 */
package cast.channel;

import android.os.Bundle;

import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusForwarder extends BundleCallbackStub {
    public final TaskCompletionSource callback;

    public StatusForwarder(zzn client, TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Bundle result) {
        callback.setResult(result);
    }

}
