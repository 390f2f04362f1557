/*
 * Delivers request responses and errors through an Executor built around the given Handler, so the
 * final DeliveryRunnable work runs wherever that handler runs it. Before queuing, postResponseThen
 * calls M and tags the request post-response on the caller's thread. postError tags post-error and
 * wraps the error with RequestResponse.fromError. postResponse is postResponseThen with no
 * follow-up runnable.
 */
package app.ads2;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ResponseDeliveryImpl implements ResponseDelivery {
    public final Executor executor;

    public ResponseDeliveryImpl(Handler handler) {
        this.executor = new HandlerExecutor(this, handler);
    }

    @Override
    public final void postResponse(com.google.android.gms.internal.ads.a_2<?> request, RequestResponse<?> response) {
        postResponseThen(request, response, null);
    }

    @Override
    public final void postResponseThen(com.google.android.gms.internal.ads.a_2<?> request, RequestResponse<?> response, Runnable runnable) {
        request.M();
        request.A("post-response");
        executor.execute(new DeliveryRunnable(request, response, runnable));
    }

    @Override
    public final void postError(com.google.android.gms.internal.ads.a_2<?> request, RequestError error) {
        request.A("post-error");
        RequestResponse responseError = RequestResponse.fromError(error);
        executor.execute(new DeliveryRunnable(request, responseError, null));
    }
}
