package cast.channel;

import android.os.Bundle;

import cg.TaskCompletionSource;

/**
 * Completes the given task with the status Bundle from the callback; the client argument is not
 * kept.
 */
public final class StatusForwarder extends BundleCallbackStub {
    public final TaskCompletionSource callback;

    public StatusForwarder(CastClient client, TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Bundle result) {
        callback.setResult(result);
    }

}
