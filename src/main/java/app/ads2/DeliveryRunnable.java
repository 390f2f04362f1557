/*
 * Finishes delivery of one response when run: it calls l, passes the result to w on success or the
 * error to x otherwise, then tags the request intermediate-response or done, and last runs the
 * optional follow-up runnable.
 */
package app.ads2;

public final class DeliveryRunnable implements Runnable {
    public final com.google.android.gms.internal.ads.a_2 request;
    public final RequestResponse response;
    public final Runnable callback;

    public DeliveryRunnable(com.google.android.gms.internal.ads.a_2 request, RequestResponse response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        request.l();
        if (response.isSuccess()) {
            request.w(response.result);
        } else {
            request.x(response.error);
        }
        if (response.intermediate) {
            request.A("intermediate-response");
        } else {
            request.E("done");
        }
        // The follow-up runs only after the request has been handled; null means there is none.
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
