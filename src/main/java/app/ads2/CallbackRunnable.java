/*
 * Captures a target and four arguments for a deferred call; run passes them to target.g in the
 * stored order, using the timestamp fixed at construction rather than the time of running.
 */
package app.ads2;

public final class CallbackRunnable implements Runnable {
    public final com.google.android.gms.internal.ads.ya_2 target;
    public final Object payload;
    public final com.google.android.gms.internal.ads.a7_2 request;
    public final String tag;
    public final long timestamp;

    public CallbackRunnable(com.google.android.gms.internal.ads.ya_2 target, Object payload, com.google.android.gms.internal.ads.a7_2 request, String tag, long timestamp) {
        this.target = target;
        this.payload = payload;
        this.request = request;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        target.g(payload, request, tag, timestamp);
    }
}
